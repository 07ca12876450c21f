/*
 * Shows a product details screen whose body is a Compose tree hosted inside a view-based layout,
 * and turns events from two view models into navigation, dialogs and overlay animations. The
 * navigation arguments feed the main view model's factory and also decide whether a discount
 * animation is set up. Events from viewModel.navigationDestinations drive navigation and the
 * level-up overlay. When the arguments ask for it, a discount animation is picked from session
 * configuration, sent through discountViewModel and played on an overlay as a fade-in, hold and
 * fade-out sequence. Flows from both view models show or hide the same click area and swap its
 * touch listener.
 */
package com.dralavia.sdk.internal.ui.product.details

import app.analytics.AnalyticsReporter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentProductDetailsBinding
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import garritra.CampaignBanner as CampaignBannerLabel
import garritra.DiscountAnimation
import garritra.onAnimationEnd
import garritra.doOnAnimationEnd
import garritra.DiscountAnimationEndListener
import garritra.DiscountAnimationStartListener
import garritra.DiscountAnimationViewModel
import garritra.ToProductOffers as HideDiscountAnimation
import garritra.DiscountAnimationEvent as ShowDiscountAnimation
import app.config.SlSessionState
import extensions.ProductOpenAction
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.login.FragmentInsetsListener
import app.navigation.navigateSafely
import app.explore.action.ExploreAction
import app.product.ui.ProductDetailsActionInvoker
import app.product.ui.ProductDetailsClickListener
import app.product.ui.ProductDetailsFragmentArgs
import app.product.ui.ProductDetailsStateClickListener
import app.product.ui.ProductDetailsToClearBasketAction
import app.product.ui.ProductDetailsToProductDetailsAction
import app.product.ui.ProductDetailsToProductToasterAction
import app.product.ui.ProductDetailsViewModel
import app.product.ui.ProductDetailsViewModelFactory
import app.checkout.model.FulfillmentMethod
import app.navigation.Screen
import app.theme.SlTheme
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView
import viewbinding.viewBinding

internal class ProductDetailsFragment : Fragment() {

  /**
   * Its nested navArgs value is handed to the view model factory and is read again in
   * onViewCreated to decide on the discount animation.
   */
  private val navArgs by navArgs<ProductDetailsFragmentArgs>()
  val binding by viewBinding(SlFragmentProductDetailsBinding::bind)

  /**
   * The factory lambda runs on the first read of viewModel and uses activity!!, so that first read
   * must happen while the fragment is attached to an activity.
   */
  val viewModel by viewModels<ProductDetailsViewModel> {
    ProductDetailsViewModelFactory(
      application = activity!!.application,
      navArgs = navArgs.navArgs,
    )
  }

  val discountViewModel by viewModels<DiscountAnimationViewModel>()

  /**
   * The Cancel and Reset branches both show their dialogs through this one holder.
   */
  private val dialogHolder = SingleDialogHolder()

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflates with attachToRoot false so the fragment manager adds the view to the container;
    // later code reaches the views through the binding delegate.
    return SlFragmentProductDetailsBinding.bind(
      inflater.inflate(R.layout.sl_fragment_product_details, container, false)
    ).root
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen logs it again.
    AnalyticsReporter.logScreen(Screen.ProductDetails)
  }

  override fun onStart() {
    super.onStart()
    // Set on every start, so the light system bars are restored each time the screen becomes
    // visible again.
    requireActivity().window.setStatusBarsLight(true)
    requireActivity().window.setNavigationBarsLight(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.descriptionView.setContent {
      SlTheme {
        // The composable receives the fragment itself rather than single values taken from it.
        ProductDetailsRootContent(this@ProductDetailsFragment)
      }
    }

    collectFlow(viewModel.navigationDestinations) {
      when (it) {
        is ExploreAction.Retry -> {
          // The inclusive flag also pops the productDetailsNavGraph destination, which leaves the
          // whole graph.
          findNavController().popBackStack(R.id.productDetailsNavGraph, true)
        }

        is ExploreAction.Close -> {
          findNavController().navigateUp()
        }

        is ExploreAction.ProductClosed -> {
          context?.let { context ->
            ProductOpenAction(context = context, selectedProduct = it.product).invoke()
          }
        }

        is ExploreAction.StateLoaded -> {
          (binding.levelUpAnimation as ProductDetailsLevelUpAnimationView).run {
            // Make sure animation view is visible
            visibility = View.VISIBLE
            // When the state is null, the overlay is made visible but no animation is played.
            it.state?.let(::playLevelUpAnimation)
          }
        }

        // Hides the level-up overlay; ending a started set jumps its animators to their end values
        // and fires their end callbacks.
        ExploreAction.ProductOpened -> {
          (binding.levelUpAnimation as ProductDetailsLevelUpAnimationView).run {
            visibility = View.GONE
            if (animatorSet.isStarted) {
              animatorSet.end()
            }
          }
        }

        is ExploreAction.ToasterShown -> {
          // A null navArgs means no navigation happens.
          it.navArgs?.let { args -> navigateSafely(ProductDetailsToProductToasterAction(args)) }
        }

        is ExploreAction.Cancel -> {
          dialogHolder.showDialog(createFragmentErrorDialog(null, null))
        }

        is ExploreAction.Reset -> {
          dialogHolder.showDialog(
            AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).run {
              setTitle(R.string.sl_productDetails_unexpectedItem_error_label)
              setMessage(R.string.sl_productDetails_unexpectedItem_error_text)
              setPositiveButton(R.string.sl_general_ok_action) { dialog, _ ->
                dialog.dismiss()
              }
              create()
            }
          )
        }

        is ExploreAction.ProductSelected -> {
          // Opens another details screen for the chosen product with FromStore mode and
          // showDiscountAnimation true, so that new fragment runs the discount block below.
          navigateSafely(
            ProductDetailsToProductDetailsAction(
              ProductDetailsNavArgs(
                product = it.product,
                shoppingMode = FulfillmentMethod.FromStore,
                showDiscountAnimation = true,
              )
            )
          )
        }

        ExploreAction.Refresh -> {
          navigateSafely(ActionOnlyNavDirections(R.id.productDetailsToMiveTro))
        }

        is ExploreAction.ModeChange -> {
          // Sends the current and target modes to the clear-basket screen, along with an invoker
          // that carries this fragment and the original event.
          navigateSafely(
            ProductDetailsToClearBasketAction(
              ClearBasketData(
                ClearBasketDataValue.ShoppingModes(
                  it.currentMode,
                  it.targetMode,
                ),
                ProductDetailsActionInvoker(
                  fragment = this,
                  action = it,
                ),
              ),
            ),
          )
        }
      }
    }

    // The click area is shown with a touch listener only while showClickArea is true. When it is
    // hidden, the listener is removed as well.
    collectFlow(viewModel.levelUpAnimationStateFlow) { state ->
      if (state.showClickArea) {
        binding.clickArea.run {
          isVisible = true
          setOnTouchListener(ProductDetailsClickListener(this@ProductDetailsFragment))
        }
      } else {
        binding.clickArea.run {
          isVisible = false
          setOnTouchListener(null)
        }
      }
    }

    // Everything from here on, including the two discountViewModel collectors, is set up only when
    // the arguments request the discount animation.
    if (navArgs.navArgs.showDiscountAnimation) {
      val product = navArgs.navArgs.product
      val tagTexts = product.tags.map { it.text }
      val discountConfig = SlSessionState.sessionHelper
      // Discount configured for the product's type of discount
      val typeOfDiscount = discountConfig.animations.itemDiscounts[product.typeOfDiscount]
      // Discounts configured for the product's tags
      val tagDiscounts = discountConfig.animations.tags.filterKeys { key -> key in tagTexts }
      // Document id of the first configured tag. Fallback is the product's first tag
      val documentId = tagDiscounts.keys.firstOrNull() ?: tagTexts.firstOrNull()
      // Example: with tags ["A", "B"] and a tag config that has only "B", documentId is "B" and
      // tagDiscount is B's animation. If the config has neither tag, documentId is "A" and
      // tagDiscount is null.
      val tagDiscount = documentId?.let { tagDiscounts[it] }

      // An animation configured for the product's type of discount wins over a tag animation. If
      // neither exists, the result is null and no event is sent.
      val discountToStart = if (typeOfDiscount != null) {
        // A banner is built only when the labels config for documentId has showScanAnimationBanner
        // set.
        val bannerConfig = documentId?.let { SlSessionState.sessionHelper.labels.tags[it] }
        // Only this branch passes discount texts and foreground and background colour resources.
        DiscountAnimation(
          animation = typeOfDiscount,
          discountText = product.promotionClientHeader,
          promotionText = product.promotionClientText,
          campaignBanner =
            if (bannerConfig != null && bannerConfig.showScanAnimationBanner && documentId != null) {
              CampaignBannerLabel(documentId, bannerConfig)
            } else {
              null
            },
          doOnEndOfAnimation = discountViewModel.doOnAnimationEnd(),
          foregroundColorRes = discountConfig.labels.discount.textColor,
          backgroundColorRes = discountConfig.labels.discount.backgroundColor,
        )
      } else if (tagDiscount != null) {
        // The tag branch shows the configured text for the tag instead of the product's promotion
        // texts.
        val labelValue = documentId?.let { SlSessionState.sessionHelper.texts.tags[it] }
        val bannerConfig = documentId?.let { SlSessionState.sessionHelper.labels.tags[it] }
        DiscountAnimation(
          animation = tagDiscount,
          tagPromotionText = labelValue,
          campaignBanner =
            if (bannerConfig != null && bannerConfig.showScanAnimationBanner && documentId != null) {
              CampaignBannerLabel(documentId, bannerConfig)
            } else {
              null
            },
          doOnEndOfAnimation = discountViewModel.onAnimationEnd(),
        )
      } else {
        null
      }

      discountToStart?.let {
        discountViewModel.navigateTo(ShowDiscountAnimation(it))
        // The state is replaced with a copy, so the stateHolder collector further down can show
        // the click area with ProductDetailsStateClickListener.
        discountViewModel._state = discountViewModel._state.copy(showClickArea = true)
      }

      collectFlow(discountViewModel.navigator) { event ->
        when (event) {
          is ShowDiscountAnimation -> {
            val discountAnimation = event.discountAnimation
            val animationView = binding.discountAnimation as ProductDetailsDiscountAnimationView
            animationView.visibility = View.VISIBLE
            with(animationView.binding) {
              // The configured animation's own view is added to animationLayout each time this
              // event arrives.
              animationLayout.addView(discountAnimation.animation.animationView)
              // Null texts become empty strings, so no earlier text stays on screen.
              discountText.text = discountAnimation.discountText ?: ""
              promotionText.text = discountAnimation.promotionText ?: ""
              tagPromotionText.text = discountAnimation.tagPromotionText ?: ""

              discountAnimation.campaignBanner?.let { label ->
                val bannerText = String.format("%s \t", label.text)
                // The label holds colour resource ids, which are resolved to colour values here.
                val textColor = animationView.context.getColor(label.label.textColor)
                val backgroundColor = animationView.context.getColor(label.label.backgroundColor)
                campaignBanner.bannerText = bannerText
                campaignBanner.bannerTextColor = textColor
                campaignBanner.bannerColor = backgroundColor
                campaignBanner.invalidate()
              }
              discountAnimation.animation.onResume()
              // Delay before the fade out starts
              val elapsedLogoAnimationTime = maxOf(3400L, 0L)
              val logoPulseIn = AnimatorSet().apply {
                playTogether(
                  ObjectAnimator.ofFloat(backgroundGradient, View.ALPHA, 0f, 0.7f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(discountText, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(promotionText, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                  ObjectAnimator.ofFloat(tagPromotionText, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                )
              }
              val logoPulseOut = AnimatorSet().apply {
                playTogether(
                  ObjectAnimator.ofFloat(backgroundGradient, View.ALPHA, 0.7f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                  ObjectAnimator.ofFloat(background, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                  ObjectAnimator.ofFloat(background, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                  ObjectAnimator.ofFloat(discountText, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                  ObjectAnimator.ofFloat(promotionText, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                  ObjectAnimator.ofFloat(tagPromotionText, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                )
              }
              // Both listeners are added before start and receive the animation and its view. The
              // fade-in set is chained to run before the fade-out set.
              animationView.animatorSet = AnimatorSet().apply {
                addListener(DiscountAnimationStartListener(discountAnimation, animationView))
                addListener(DiscountAnimationEndListener(discountAnimation, animationView))
                play(logoPulseIn).before(logoPulseOut)
              }
              if (discountAnimation.campaignBanner != null) {
                // The banner pair is added to the same set but is not tied to the logo chain. It
                // fades in from 0 to 800 ms and, with the same 3400 ms delay, fades out from 4200
                // to 5000 ms, matching the other views.
                animationView.animatorSet.play(
                  ObjectAnimator.ofFloat(campaignBanner, View.ALPHA, 0f, 1f).apply {
                    duration = 800L
                  },
                ).before(
                  ObjectAnimator.ofFloat(campaignBanner, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    startDelay = elapsedLogoAnimationTime
                  },
                )
              } else {
                // Without a banner the view is removed from layout instead of staying at its
                // current alpha.
                campaignBanner.visibility = View.GONE
              }
              val animationForegroundStyleResId = discountAnimation.backgroundColorRes
              // A resource id of 0 counts as unset, so the background image and both text colours
              // stay as the layout defines them.
              if (animationForegroundStyleResId != 0) {
                background.setImageResource(animationForegroundStyleResId)
                discountText.setTextColor(
                  animationView.context.getColor(discountAnimation.foregroundColorRes)
                )
                promotionText.setTextColor(
                  animationView.context.getColor(discountAnimation.foregroundColorRes)
                )
              }
              animationView.animatorSet.start()
            }
          }

          is HideDiscountAnimation -> {
            // Ends a running set so its animators and end listener finish, then hides the overlay.
            with(binding.discountAnimation as ProductDetailsDiscountAnimationView) {
              if (animatorSet.isStarted) {
                animatorSet.end()
              }
              visibility = View.GONE
            }
          }
        }
      }

      // This collector writes to the same click area as the level-up collector, but with a
      // different listener. Whichever flow emits last decides what the click area shows and does.
      collectFlow(discountViewModel.stateHolder) { state ->
        if (state.showClickArea) {
          binding.clickArea.run {
            isVisible = true
            setOnTouchListener(ProductDetailsStateClickListener(this@ProductDetailsFragment))
          }
        } else {
          binding.clickArea.run {
            isVisible = false
            setOnTouchListener(null)
          }
        }
      }
    }
    // This is installed on the root view whether or not the discount branch ran.
    ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 3))
  }
}

/*
 * Sets up the app's single activity. It points the shared session state at this activity's
 * navigation actions, animations, labels, texts, menus and feature flags, and turns deep-link
 * query parameters into start-screen arguments. onCreate must run its steps in order: inflate the
 * layout, set the navigation graph, fill the session configuration, then handle the launch intent,
 * since that last step navigates inside the graph. Two flows from AppViewModel keep the
 * destination routes current and send the user to the update screen when needed. onNewIntent feeds
 * later deep links through the same argument parsing.
 */
package com.hm.dralavia

import analytics.event.AnalyticsEvent
import analytics.event.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import animation.ImageHolder
import loading.LottieAnimationHolder
import app.di.BaseDralaViaActivity
import com.hm.monki.monkispace.R
import app.checkout.model.ButtonStyle
import app.checkout.model.SectionButton
import app.config.ActivityMessagePoster
import app.config.Animations
import app.config.DeveloperTooling
import app.config.Environment2
import app.config.ExploreContentItem
import app.config.InstantAppExploreConfiguration
import app.config.InstantAppExploreSection
import app.config.Label
import app.config.Labels
import app.config.MenuItem2
import app.config.ProfileConfiguration
import app.config.Navigator
import app.config.SignupConfiguration
import app.config.SlSessionState
import app.config.Texts
import app.config.Videos
import app.ui.extensions.collectFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.repository.LoadDeveloperSettingsAction
import media.RawResourceUri
import app.navigation2.MainActivityNavigator
import app.navigation2.NavigateToAttributionsAction
import app.navigation2.NavigateToAttributionsFromMenuAction
import app.navigation2.NavigateToDeveloperSettingsAction
import app.navigation2.NavigateToLoginOrProfileSignInAction
import app.navigation2.NavigateToLoginOrProfileSignUpAction
import app.navigation2.NavigateToMainDeveloperSettingsAction
import app.navigation2.NavigateToManageAccountAction
import app.navigation2.NavigateToProfileDetailsAction
import app.navigation2.NavigateToProfileIfEnabledAction
import app.navigation2.NavigateToPurchaseHistoryAction
import app.navigation2.NavigateToTabOrCheckoutAction
import app.navigation2.NavigateToSollaVikAction
import app.navigation2.NavigateToSollaVikFromProfileAction
import app.navigation2.OnlineOnlyTagDecorator
import app.navigation2.OpenAppInstallAction
import app.navigation2.OpenCustomerServiceAction
import app.navigation2.OpenCustomerServiceFromMenuAction
import app.navigation2.OpenCustomerServiceFromProfileAction
import app.navigation2.OpenPrivacyFromMenuAction
import app.navigation2.OpenPrivacyFromProfileAction
import app.navigation2.OpenPrivacyPolicyAction
import app.navigation2.OpenTermsAndConditionsAction
import app.navigation2.OpenTermsFromMenuAction
import app.navigation2.OpenTermsFromProfileAction
import app.navigation2.OpenUrlAction
import app.navigation2.TrackedDeveloperSettingsNavigation
import app.navigation2.TrackedHomeNavigation
import session.LifecycleEmitter
import app.theme2.ThemeColors
import app.ui.extensions.ColorResolver
import app.ui.extensions.dpToPx
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.AppViewModel

/**
 * Hosts the navigation graph, and registers itself through action objects as the target of session
 * routing, so screens elsewhere can navigate without holding a reference to it.
 */
class MainActivity : BaseDralaViaActivity() {

    /**
     * Lazy because findFragmentById can only return the host once setContentView has inflated
     * R.layout.main; reading it earlier would fail the cast to NavHostFragment.
     */
    val navHostFragment: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment }

    private val viewModel: AppViewModel by viewModels()

    /**
     * The base activity reads navController from here, so every navController use in this class
     * goes through the lazily found host fragment.
     */
    override fun provideNavController(): NavController = navHostFragment.navController

    /**
     * Copies deep-link query parameters into one Bundle and navigates to startFragment only if at
     * least one was found. For example, on a phone, a URI with userToken=abc and s=42 gives
     * userToken=abc, popBackStackToMain=true and storeId=42. With no matching parameters nothing
     * happens.
     */
    fun handleIntentArguments() {
        val bundle = Bundle()
        // Tablets skip token and verification-code sign-in entirely, which fits the profile flags
        // later in onCreate that hide personal information on tablets.
        if (!ColorResolver.isTablet(this)) {
            intent?.data?.getQueryParameter("userToken")?.let { userToken ->
                if (userToken != "_") {
                    bundle.putString("userToken", userToken)
                    bundle.putBoolean("popBackStackToMain", true)
                }
            }
            intent?.data?.getQueryParameter("verificationCode")?.let { verificationCode ->
                bundle.putString("verificationCode", verificationCode)
                bundle.putBoolean("popBackStackToMain", true)
            }
        }
        // The store and transfer-session parameters are read on every device size, outside the
        // tablet check.
        intent?.data?.getQueryParameter("s")?.let { storeId ->
            bundle.putString("storeId", storeId)
        }
        intent?.data?.getQueryParameter("bs")?.let { sessionId ->
            bundle.putString("transferSessionId", sessionId)
        }
        // Without this check, a launch with no recognised parameters would still push
        // startFragment with an empty bundle.
        if (!bundle.isEmpty) {
            navController.navigate(R.id.startFragment, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything touches navHostFragment, because the host fragment is created
        // by this layout.
        setContentView(R.layout.main)
        // This makes it layout below the system bars giving a full screen experience
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setStatusBarsLight(true)
        window.setNavigationBarsLight(true)

        // Every block guarded by this comparison runs only when the environment is DEVELOPMENT:
        // the error handler, the developer menu entries and the developer settings load.
        val environment = Environment2.PRODUCTION
        if (environment == Environment2.DEVELOPMENT) {
            // Set up developer tooling
            SlSessionState.errorHandler = DeveloperTooling(ActivityMessagePoster(this))
        }

        // The graph has to be in place before the flows below or handleIntentArguments can
        // navigate, because navigate needs a graph to resolve destination ids.
        navController.graph = navController.navInflater.inflate(R.navigation.app_nav_graph)

        // Runs on each emitted delegate state and registers the four destinations again, so each
        // action holds the latest storeLocked, updateRequired and userVerified values rather than
        // those from the first emission.
        collectFlow(viewModel.delegateStateFlow) { delegateState ->
            val router = SlSessionState.eventHelper
            router.registerDestination(Navigator.Destination.MainDestination,
                    NavigateToTabOrCheckoutAction(delegateState.storeLocked, this))
            router.registerDestination(Navigator.Destination.UserProfileDestination,
                    NavigateToProfileIfEnabledAction(delegateState.updateRequired, this))
            router.registerDestination(Navigator.Destination.SignupDestination,
                    NavigateToLoginOrProfileSignUpAction(delegateState.updateRequired, delegateState.userVerified, this))
            router.registerDestination(Navigator.Destination.LoginDestination,
                    NavigateToLoginOrProfileSignInAction(delegateState.updateRequired, delegateState.userVerified, this))

            router.eventHandlers.apply{
                // Re-adding replaces an already registered handler of the same kind
                val backHandler = Navigator.EventHandler.BackHandler(TrackedHomeNavigation(this@MainActivity))
                remove(backHandler)
                add(backHandler)

                val refreshHandler = Navigator.EventHandler.RefreshHandler(OpenAppInstallAction(this@MainActivity))
                remove(refreshHandler)
                add(refreshHandler)

                val searchHandler = Navigator.EventHandler.SearchHandler(OpenUrlAction(this@MainActivity))
                remove(searchHandler)
                add(searchHandler)
                val retryHandler = Navigator.EventHandler.RetryHandler(TrackedDeveloperSettingsNavigation(this@MainActivity))
                remove(retryHandler)
                add(retryHandler)
            }

            // Replaced on each emission along with the destinations, so the link router always
            // wraps this activity instance.
            router.linkRouter = MainActivityNavigator(this@MainActivity)
        }

        val appState = SlSessionState.sessionHelper
        // The same links object is passed to every customer service, terms and privacy action in
        // the menus below.
        val urlForTest = appState.links
        // Uses the application context, so the decorator holds no reference to this activity.
        appState.productMapper = OnlineOnlyTagDecorator(this.applicationContext)

        // The scan animation loaded from star.json. A bottom padding of -70 dp is converted to
        // pixels for the current density, so at density 2 it becomes -140 px, and the view is then
        // scaled up by 1.4.
        val animationFactoryA = LottieAnimationHolder(this, "star.json")
            .apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-70F).toInt()) }.apply {
                animationView.scaleX = 1.4F
                animationView.scaleY = 1.4F
            }
        // Each celebration holder gets its own negative bottom padding and, for some, a scale,
        // ranging from -40 dp for the diamond to -180 dp for the stickers.
        val highTenAnimation = LottieAnimationHolder(this, "high-ten.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-70F).toInt()) }
        val heartsAnimation = LottieAnimationHolder(this, "hearts.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-90F).toInt()) }.apply {
            animationView.scaleX = 0.9F
            animationView.scaleY = 0.9F
        }
        val smileyAnimation = LottieAnimationHolder(this, "smiley.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-120F).toInt()) }.apply {
            animationView.scaleX = 0.75F
            animationView.scaleY = 0.75F
        }
        val diamondAnimation = LottieAnimationHolder(this, "diamond.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-40F).toInt()) }
        val threeForTwoAnimation = LottieAnimationHolder(this, "sticker-3-for-2.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-180F).toInt()) }
        val twoForOneAnimation = LottieAnimationHolder(this, "sticker-2-for-1.json").apply { animationView.setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-180F).toInt()) }

        // Image-based holder used only for the PLANET POWER tag animation passed to Animations
        // below.
        val celebrationAnimationsA= ImageHolder(this)
            .apply { (imageView.value).setPadding(0, 0, 0, this@MainActivity.resources.dpToPx(-80F).toInt()) }
        // Keys choose the animation by celebration name. Several keys share one holder instance:
        // all 3for2 steps and 4for3 reuse the three-for-two sticker, and both 2for1 steps reuse
        // the two-for-one sticker.
        val celebrationAnimations = mapOf(
                "High-ten" to highTenAnimation,
                "Hearts" to heartsAnimation,
                "Smiley" to smileyAnimation,
                "Diamond" to diamondAnimation,
                "3for2" to threeForTwoAnimation,
                "3for2-1of3" to threeForTwoAnimation,
                "3for2-2of3" to threeForTwoAnimation,
                "3for2-3of3" to threeForTwoAnimation,
                "2for1" to twoForOneAnimation,
                "2for1-1of2" to twoForOneAnimation,
                "2for1-2of2" to twoForOneAnimation,
                "4for3" to threeForTwoAnimation
            )
        // Arguments are the scan animation, the celebration map, and the tag-specific animations
        // keyed by tag text.
        appState.animations = Animations(animationFactoryA, celebrationAnimations, mapOf("PLANET POWER" to celebrationAnimationsA))

        // Both intro videos are looked up by raw resource name through this activity.
        appState.videos = Videos(RawResourceUri.of(this@MainActivity, "intro1"), RawResourceUri.of(this@MainActivity, "intro2"))
        // Each Label carries both a resource colour and a theme colour, one for View-based screens
        // and one for Compose. Tags not in the map use defaultTag.
        appState.labels = Labels(
            discount = Label(
                textColor = R.color.textNegative, textColorCompose = ThemeColors.white,
                backgroundColor = R.color.brandHighlight, backgroundColorCompose = ThemeColors.accentPrimary
            ),
            defaultTag = Label(
                textColor = R.color.textPrimary, textColorCompose = ThemeColors.inkDark,
                backgroundColor = R.color.surfacePrimary, backgroundColorCompose = ThemeColors.onAccent
            ),
            tags = mapOf(
                "3 for 2" to Label(
                    textColor = R.color.textNegative, textColorCompose = ThemeColors.white,
                    backgroundColor = R.color.brandHighlight, backgroundColorCompose = ThemeColors.accentPrimary
                ),
                "4 for 3" to Label(
                    textColor = R.color.textNegative, textColorCompose = ThemeColors.white,
                    backgroundColor = R.color.brandHighlight, backgroundColorCompose = ThemeColors.accentPrimary
                ),
                "PLANET POWER" to Label(
                    textColor = R.color.textPrimary, textColorCompose = ThemeColors.inkDark,
                    backgroundColor = R.color.planetPowerGreen, backgroundColorCompose = ThemeColors.divider,
                    showScanAnimationBanner = true
                ),
                "NEW" to Label(
                    textColor = R.color.brandHighlight, textColorCompose = ThemeColors.accentPrimary,
                    backgroundColor = R.color.surfacePrimary, backgroundColorCompose = ThemeColors.onAccent
                ),
                getString(R.string.sl_general_onlineOnly_label) to Label(
                    textColor = R.color.brandHighlight, textColorCompose = ThemeColors.accentPrimary,
                    backgroundColor = R.color.surfacePrimary, backgroundColorCompose = ThemeColors.onAccent
                )
            )
        )

        // Holds one tag-specific message for PLANET POWER, celebration texts for levels 1 to 5,
        // and three rotating scanner messages, all localised except the tag message.
        appState.texts = Texts(
            mapOf("PLANET POWER" to "Yeah! Let’s recycle and still look good"),
            mapOf(
                1 to getString(R.string.sl_celebration_lvl1_text),
                2 to getString(R.string.sl_celebration_lvl2_text),
                3 to getString(R.string.sl_celebration_lvl3_text),
                4 to getString(R.string.sl_celebration_lvl4_text),
                5 to getString(R.string.sl_celebration_lvl5_text)
            ),
            listOf(getString(R.string.sl_scanner_message_1_label),
                    getString(R.string.sl_scanner_message_2_label),
                    getString(R.string.sl_scanner_message_3_label),
            )
        )

        // Menu for the instant-app explore screen. The list is mutable so the developer-only
        // entries can be appended inside apply.
        appState.instantAppExploreConfiguration = InstantAppExploreConfiguration(
            scanSection = InstantAppExploreSection(
                backgroundImage = R.drawable.instant_explore_background
            ),
            downloadSection = InstantAppExploreSection(
                backgroundColor = getColor(R.color.brandPrimary)
            ),
            menuItems = mutableListOf(
                MenuItem2.ClickableItem(
                    name = getString(R.string.sl_instantExplore_customerService_action),
                    onItemClicked = OpenCustomerServiceAction(this, urlForTest)
                ),
                MenuItem2.ClickableItem(
                    name = getString(R.string.sl_instantExplore_termsAndConditions_action),
                    onItemClicked = OpenTermsAndConditionsAction(this, urlForTest)
                ),
                MenuItem2.ClickableItem(
                    name = getString(R.string.sl_instantExplore_privacy_action),
                    onItemClicked = OpenPrivacyPolicyAction(this, urlForTest)
                ),
            ).apply {
                // In development, adds developer settings and the theme explorer after the three
                // standard entries, so they always appear last.
                if (environment == Environment2.DEVELOPMENT) {
                    add(
                        MenuItem2.ClickableItem(
                            name = "Developer settings",
                            onItemClicked = NavigateToDeveloperSettingsAction(this@MainActivity)
                        )
                    )
                    add(
                        MenuItem2.ClickableItem(
                            name = "Theme Explorer",
                            onItemClicked = NavigateToSollaVikAction(this@MainActivity)
                        )
                    )
                }
            },
        )

        // The signed-out and signed-in menus use different action classes for the same customer
        // service, terms, privacy and attributions links, so each one is told which screen it was
        // opened from.
        appState.profileConfiguration = ProfileConfiguration(
            signupConfiguration = SignupConfiguration(
                image = R.drawable.signup_image,
                backgroundColor = getColor(R.color.brandPrimary)
            ),
            signedOutMenuItems =
                mutableListOf(
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_customerService_action),
                        onItemClicked = OpenCustomerServiceFromMenuAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_termsAndConditions_action),
                        onItemClicked = OpenTermsFromMenuAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_privacyPolicy_action),
                        onItemClicked = OpenPrivacyFromMenuAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_attributions_action),
                        onItemClicked = NavigateToAttributionsFromMenuAction(this)
                    )
                ).apply {
                    // The signed-out developer entries use the main developer settings action,
                    // unlike the instant-app menu, which uses NavigateToDeveloperSettingsAction.
                    if (environment == Environment2.DEVELOPMENT) {
                        add(
                            MenuItem2.ClickableItem(
                                name = "Developer settings",
                                onItemClicked = NavigateToMainDeveloperSettingsAction(this@MainActivity)
                            )
                        )
                        add(
                            MenuItem2.ClickableItem(
                                name = "Theme Explorer",
                                onItemClicked = NavigateToSollaVikFromProfileAction(this@MainActivity)
                            )
                        )
                    }
                },
            signedInMenuItems =
                mutableListOf(
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profileSignedIn_personalInformation_action),
                        onItemClicked = NavigateToProfileDetailsAction(this)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profileSignedIn_manageAccount_action),
                        onItemClicked = NavigateToManageAccountAction(this)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profileSignedIn_purchases_action),
                        onItemClicked = NavigateToPurchaseHistoryAction(this)
                    ),
                    MenuItem2.Divider,
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_customerService_action),
                        onItemClicked = OpenCustomerServiceFromProfileAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_termsAndConditions_action),
                        onItemClicked = OpenTermsFromProfileAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_privacyPolicy_action),
                        onItemClicked = OpenPrivacyFromProfileAction(this, urlForTest)
                    ),
                    MenuItem2.ClickableItem(
                        name = getString(R.string.sl_profile_attributions_action),
                        onItemClicked = NavigateToAttributionsAction(this)
                    )
                ).apply {
                    // Same developer entries as the signed-out menu, appended after attributions.
                    if (environment == Environment2.DEVELOPMENT) {
                        add(
                            MenuItem2.ClickableItem(
                                name = "Developer settings",
                                onItemClicked = NavigateToMainDeveloperSettingsAction(this@MainActivity)
                            )
                        )
                        add(
                            MenuItem2.ClickableItem(
                                name = "Theme Explorer",
                                onItemClicked = NavigateToSollaVikFromProfileAction(this@MainActivity)
                            )
                        )
                    }
                }
        )

        // A single explore card whose button links to the app URL plus /scan. isInternalLink marks
        // it for in-app handling rather than an external browser.
        appState.exploreContentItems = listOf(
                ExploreContentItem(
                    title = getString(R.string.sl_explore_visitUs_label),
                    buttons = listOf(
                        SectionButton(
                            title = getString(R.string.sl_explore_visitUs_action),
                            link = "${appState.appUrl}/scan",
                            type = ButtonStyle.Primary,
                            isInternalLink = true
                        )
                    ),
                    bodyText = getString(R.string.sl_explore_visitUs_text)
                )
            )

        // copy keeps every other flag, including loginWithUserToken, which is read further down.
        // On tablets this hides personal info and purchase history from the profile.
        appState.featureFlags = appState.featureFlags.copy(
            showPersonalInfoOnProfile = !ColorResolver.isTablet(this),
            showPurchaseHistoryOnProfile = !ColorResolver.isTablet(this),
        )

        if (environment == Environment2.DEVELOPMENT) {
            // runBlocking holds the main thread until the developer settings action finishes, so
            // its work is done before onCreate continues.
            val state = runBlocking { LoadDeveloperSettingsAction(SlSessionState.requireRepositoryProvider().catalogRepository)() }
        }

        // Receives whether an update is required. False emissions do nothing, and a true emission
        // forces the update screen.
        collectFlow(viewModel.versionFlow) {
            if (it) {
                navHostFragment.navController.let { navController ->
                    if (navController.currentDestination?.id != R.id.updateRequiredFragment) {
                        navController.navigate(
                            resId = R.id.updateRequiredFragment,
                            args = null,
                            navOptions = navOptions {
                                // Pops everything above the graph root but keeps the root, so back
                                // from the update screen cannot return to earlier screens.
                                popUpTo(R.id.appNavGraph) { inclusive = false }
                            })
                    }
                }
            }
        }

        // The emitter is only created when token login is enabled and reports this activity's
        // lifecycle at the STARTED state.
        if (appState.featureFlags.loginWithUserToken) {
            SlSessionState.lifecycleEmitter = LifecycleEmitter(lifecycle, Lifecycle.State.STARTED)
        }
        lifecycleScope.launch {
            // repeatOnLifecycle starts the collection whenever the activity reaches STARTED and
            // cancels it when the activity drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SlSessionState.sessionHelper.navState.collect {
                }
            }
        }
        // Only on first creation. After a configuration change the navigation controller keeps its
        // own back stack, and parsing the same intent again would push startFragment a second
        // time.
        if (savedInstanceState == null) {
            handleIntentArguments()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntentArguments reads the activity's intent property, so the new intent must be
        // stored first or the old deep link would be parsed again.
        setIntent(intent)
        handleIntentArguments()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including the first one after onCreate.
        AnalyticsTracker.EventLogger.logEvent(AnalyticsEvent.Resume)
    }
}

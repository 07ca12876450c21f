package app.checkout.model

/**
 * Carousel layout types.
 */
enum class CarouselLayout {
    /** Fullscreen carousel layout. */
    FullscreenCarousel,
    /** Bordered carousel layout. */
    BorderedCarousel,
    /** Grid layout. */
    Grid,
    /** Undefined carousel layout. */
    Undefined
}

package app.checkout.model

/**
 * Types of sections.
 */
enum class SectionType {
    /**
     * These are the results of SectionDefaults.parseSectionType, where unknown or null types
     * become Undefined.
     */
    Banner,
    ItemModel,
    InstagramModel,
    ContentBlock,
    /** Undefined section type. */
    Undefined
}

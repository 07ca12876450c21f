package app.checkout.model

/**
 * Campaign type identifiers.
 */
enum class CampaignType(val id: String) {
    /** Campaign block type identifier. */
    CampaignBlock("campaign_block");

    /**
     * An empty companion lets extension functions be declared on CampaignType.Companion.
     */
    companion object {}
}

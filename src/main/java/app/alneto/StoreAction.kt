package app.alneto

import app.dralavia.ViewAction

/** Base type for actions dispatched from the Shop Local modal. */
internal sealed class StoreAction : ViewAction

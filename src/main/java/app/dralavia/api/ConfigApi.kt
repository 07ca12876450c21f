package app.dralavia.api

/** Nothing calls it; only ConfigApiProvider builds it. */
interface ConfigApi

/** Nothing calls it; only OrderApiProvider builds it. */
interface OrderApi

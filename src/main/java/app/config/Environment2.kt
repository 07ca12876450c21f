package app.config

/** The backend environment the app runs against. */
enum class Environment2 { DEVELOPMENT, PRODUCTION }

/*
 * Declares the app's stores on the device as Context extension properties. Each delegate keeps a
 * single DataStore for its file. Three stores hold typed objects read and written by their
 * serializers, and the fourth holds preference keys.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.store.settings.DeveloperSettingsSerializer
import app.store.settings.SettingsSerializer
import app.store.settings.StoreSerializer
import app.storeconfig.AppConfig
import app.storeconfig.ShopperProfile
import app.storeconfig.StoreSelection

/** The app's stores on the device: developer settings, shopper, selected store, closed banners. */
val Context.developerSettingsDataStore: DataStore<AppConfig> by dataStore("app_config.pb", DeveloperSettingsSerializer)
/**
 * Every store needs its own file name, because DataStore allows only one active instance per file.
 */
val Context.shopperProfileDataStore: DataStore<ShopperProfile> by dataStore("shopper_profile.pb", SettingsSerializer)
val Context.storeSelectionDataStore: DataStore<StoreSelection> by dataStore("store_selection.pb", StoreSerializer)
/**
 * A Preferences store with untyped keys. The library adds its preferences file extension to this
 * name.
 */
val Context.exploreBannersDataStore: DataStore<Preferences> by preferencesDataStore("explore_banners")

/*
 * Abstract type that joins ConfigApi, SearchAction, ExploreListener, a singleton ViewModel-factory
 * entry point and ComponentMarker in one class.
 */
package app.di;

import app.basket.ConfigApi;
import app.explore.ui.ExploreListener;

import component.ComponentMarker;

import profile.SearchAction;

import viewmodel.ViewModelFactories;

public abstract class AbstractSdkComponent implements ConfigApi, SearchAction, ExploreListener,
        ViewModelFactories.SingletonEntryPoint, ComponentMarker {
}

package app.di;

import component.ComponentMarker;

import viewmodel.ViewModelMapFactory;

/**
 * Exposes the entry point for the view model provider map. It declares no members.
 */
public abstract class AbstractViewModelMapComponent implements ViewModelMapFactory.MapEntryPoint, ComponentMarker {
}

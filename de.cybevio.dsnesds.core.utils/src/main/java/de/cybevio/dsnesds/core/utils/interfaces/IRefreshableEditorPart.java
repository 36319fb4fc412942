/*
 * Declares one no-argument callback, doRefresh, for implementing classes to supply.
 */
package de.cybevio.dsnesds.core.utils.interfaces;

public interface IRefreshableEditorPart
{

    public void doRefresh();
}

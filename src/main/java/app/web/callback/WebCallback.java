package app.web.callback;

import app.account.base.ProgressAccountView;

/**
 * Adds no members of its own; it only types web callbacks as progress account views.
 */
public interface WebCallback extends ProgressAccountView {

}

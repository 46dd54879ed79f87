/*
 * RxJava error consumer for text-change streams. It logs each error under a fixed message. It
 * keeps no state, so the single INSTANCE can be shared.
 */
package app.picker;

import app.log.Logger;

import io.reactivex.functions.Consumer;

public final class TextChangesErrorHandler implements Consumer {
	public static final TextChangesErrorHandler INSTANCE = new TextChangesErrorHandler();

	@Override
	public final void accept(final Object error) {
		// The cast assumes every value the stream passes here is a Throwable.
		Logger.logErrorDetail("textChanges error", null, (Throwable)error);
	}
}

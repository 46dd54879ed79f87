package lib.common.ui.widget

import android.text.TextWatcher

/** An input layout that watches its own field's text to keep its state and counter current. */
interface InputStateOwner : TextWatcher

package com.normebex.shopper.views.ship.model

/** The add-card page's name for the callback that posts Stripe's payment method result. */
typealias PaymentMethodResultCallback = app.ship.model.PaymentMethodCallback

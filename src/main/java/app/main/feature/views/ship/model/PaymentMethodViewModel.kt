package app.main.feature.views.ship.model

/** The add-card page's name for the view model that holds the Stripe client. */
typealias PaymentMethodViewModel = app.ship.model.PaymentViewModel

/*
 * Reacts to the Result of creating a Stripe PaymentMethod on the add-card screen. On success it
 * starts an addCard request on the shared view model and builds a CardEntity from the card
 * details. It then puts that entity first and selected in the shared payment card list, removes
 * duplicates, selects it, hides the keyboard and navigates back. On an error, or a null payment
 * method, it shows a snackbar instead.
 */
package app.ship.checkout;

import android.text.TextUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;
import com.normebex.shopper.views.ship.state.CardEntity;
import com.stripe.android.model.PaymentMethod;

import app.log.Logger;
import app.ship.model.AddCardContinuationKt;
import app.ship.model.ShipShareViewModel;
import app.ship.state.PaymentCardState;
import app.shipment.AppUtilsKt;
import app.ui.binding.ShipAddCardBinding;
import app.util2.ViewUtils;
import kotlin.Result;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 添加银行卡结果观察者
 */
public final class AddCardResultObserver implements Observer {
    public final ShipAddCardFragment fragment;

    public AddCardResultObserver(ShipAddCardFragment shipAddCardFragment) {
        this.fragment = shipAddCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ShipAddCardFragment fragment = this.fragment;
        Result result = (Result) value;
        // Loading is dismissed before the outcome is checked, so the indicator goes away on
        // success, on error and on a null value alike.
        fragment.dismissLoading();
        Object resultValue = AddPaymentMethodResultViewEntityKt.valueOf(result);
        // valueOf and errorOf split the Result, and the value is cast to PaymentMethod only when
        // errorOf returns null.
        Throwable error = AddPaymentMethodResultViewEntityKt.errorOf(result);
        String emptyMessage = "";
        if (error == null) {
            PaymentMethod paymentMethod = (PaymentMethod) resultValue;
            if (paymentMethod != null) {
                PaymentMethod.Card card = paymentMethod.card;
                if (card == null) {
                    // A payment method without card data only logs here. No snackbar, state change
                    // or navigation follows, and the null-paymentMethod branch below does not fire
                    // either.
                    Logger.logError("\u8fd4\u56de\u7a7a\u7684\u4fe1\u7528\u5361\u6570\u636e");
                } else {
                    ShipShareViewModel shareViewModel = fragment.getShareViewModel();
                    String paymentMethodId = paymentMethod.id;
                    // The addCard request runs in the view model scope through launchWithCatch.
                    // The list update below runs straight after launch and does not wait for that
                    // request.
                    AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(shareViewModel),
                            (scope, cont) -> AddCardContinuationKt.addCard(shareViewModel, paymentMethodId, cont), null, null);
                    String brand = card.brand.getCode();
                    String country = card.country;
                    // Null card fields become empty strings, so CardEntity always receives
                    // non-null text. The same holds for last4, funding and cvcCheck.
                    String countryText = country == null ? "" : country;
                    String last4 = card.last4;
                    String last4Text = last4 == null ? "" : last4;
                    String funding = card.funding;
                    String fundingText = funding == null ? "" : funding;
                    PaymentMethod.Card.Checks checks = card.checks;
                    String cvcCheck;
                    // cvcCheck falls back to empty text when either checks or its cvcCheck is
                    // null.
                    if (checks == null || (cvcCheck = checks.cvcCheck) == null) {
                        cvcCheck = "";
                    }
                    String cardId = paymentMethod.id;
                    CardEntity cardEntity = new CardEntity(brand, countryText, last4Text, fundingText, cvcCheck, cardId,
                            false, false);
                    ShipShareViewModel viewModel = fragment.getShareViewModel();
                    viewModel.hasNewCard = true;
                    // getValue is dereferenced without a check, so paymentCardState must already
                    // hold a state when a card is added.
                    PaymentCardState state = viewModel.paymentCardState.getValue();
                    cardEntity.setSelected(true);
                    // the new card goes first and is the only selected one
                    ArrayList<CardEntity> cards = new ArrayList<>();
                    cards.add(cardEntity);
                    Iterable savedCards = state.cards;
                    if (savedCards != null) {
                        for (CardEntity savedCard : (Iterable<CardEntity>) savedCards) {
                            // Saved cards are the same objects held in the state, so they are
                            // deselected in place.
                            savedCard.setSelected(false);
                            cards.add(savedCard);
                        }
                    }
                    // drop duplicates by brand and last four digits
                    HashSet<String> keys = new HashSet<>();
                    ArrayList<CardEntity> distinctCards = new ArrayList<>();
                    for (CardEntity item : cards) {
                        // The key is the brand code joined to the last four digits, and
                        // HashSet.add returns false for a key already seen, so the first entry
                        // wins. Because the new card is first, an older saved card with brand
                        // "visa" and last4 "4242" is dropped in favour of the new one.
                        if (keys.add(item.getBrand() + item.getLast4())) {
                            distinctCards.add(item);
                        }
                    }
                    // The deduplicated list is written straight onto the current state object
                    // rather than set as a new LiveData value.
                    state.cards = distinctCards;
                    fragment.getShareViewModel().selectCard(cardEntity);
                    ShipAddCardBinding binding = fragment.binding;
                    ViewUtils.hideKeyboard(binding.cardInputView);
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // This first pop leaves the add-card screen.
                    navController.popBackStack();
                    ShipAddCardFragmentArgs args = fragment.args;
                    // TextUtils.equals also copes with a null jumSource. Only when the source is
                    // the choose-payment screen does a second pop leave that screen as well.
                    if (TextUtils.equals("ship_choose_payment_fragment", args.getJumSource())) {
                        NavController parentNavController = NavHostFragment.findNavController(fragment);
                        parentNavController.popBackStack();
                    }
                }
            }
            // This branch is reached only when there was no error and the value itself was null.
            if (paymentMethod == null) {
                Logger.logValueW("ShipAddCardFragment", "paymentMethod is null !!");
                fragment.showSnackbar("Created null PaymentMethod");
            }
        } else {
            String message = error.getMessage();
            // An error without a message still shows a snackbar, with empty text.
            fragment.showSnackbar(message != null ? message : emptyMessage);
        }
    }
}

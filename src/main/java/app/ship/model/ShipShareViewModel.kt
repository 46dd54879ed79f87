/*
 * Shares checkout state across the shipping pages. The address, weight, dimension and pay-type
 * LiveData are each changed by copying the current value with one field replaced, using setValue,
 * so the setters belong on the main thread. Helpers pick a default card and keep the last chosen
 * payment method id in the encrypted store. They also expose the repository's card list to the
 * add-card page, and selectCard writes that list back.
 */
package app.ship.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.AppUtils
import app.db.EncryptHelper
import app.db.StringValueBean
import app.log.Logger
import app.shipment.launchWithCatch
import app.shipment.state.PayTypeViewState
import app.ship.repository.ShipAddCardRepository
import app.ship.repository.ShipCheckoutRepository
import app.ship.state.PaymentCardState
import app.ui.viewmodel.StateViewModel
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CardEntity
import com.normebex.shopper.views.ship.state.DimensionEntity
import com.normebex.shopper.views.ship.state.WeightEntity

class ShipShareViewModel : StateViewModel() {

    internal val shipRepository by lazy { ShipCheckoutRepository.getInstance() }
    val settingsRepository by lazy { ShipAddCardRepository.getInstance() }

    /**
     * 地址状态
     */
    val addressState = MutableLiveData(AddressResult())

    /**
     * 重量状态
     */
    val weightState = MutableLiveData(WeightResult())

    val dimensionState = MutableLiveData(DimensionResult())

    /**
     * 信用卡状态
     */
    val cardState = MutableLiveData(PayTypeViewState())

    /**
     * 是否已经请求过
     */
    var hasLoaded = false

    /**
     * 拼接aftership analytics 参数
     */
    fun buildAnalyticsParams(): MutableMap<String , Any?> {
        // LinkedHashMap keeps insertion order; the key is added even when the preference is
        // missing, with a null value.
        val params: MutableMap<String , Any?> = LinkedHashMap<String, Any?>()
        val ask = AppUtils.getStringPreference("NORMEBEX_INFO", "checkout_uuid", null)
        params["checkout_uuid"] = ask
        Logger.logValueV("NormeBex",params)
        return params
    }



    /**
     * 取得默认信用卡
     * 当有默认的信用卡  拿取默认的信用卡
     * 否则选取第一张塞进去
     * 没有的话 就是null
     * param:
     * to 是否需要把自己塞回去
     */
    fun loadDefCardEntity(to: Boolean) {
        launchWithCatch(viewModelScope, {
            var cardEntity = shipRepository.getCardList()?.find {
                it.isSelected
            }
            // The fallback applies only when to is false. For cards [A, B] with none selected,
            // to=false gives A and to=true gives null.
            if (!to && cardEntity == null && !shipRepository.getCardList().isNullOrEmpty() ) {
                cardEntity = shipRepository.getCardList()?.get(0)
            }
            val current = cardState.value
                ?: throw NullPointerException("MutableLiveData<${PayTypeViewState::class.java}> not contain value.")
            // A null result still replaces the card held before.
            cardState.value = current.copy(
                cardEntity = cardEntity
            )
        })
    }

    /**
     * 设置地址
     */
    fun setAddress(address: AddressViewEntity?) {
        // Throws only if null was put into addressState, since it starts with an AddressResult.
        val current = addressState.value
            ?: throw NullPointerException("MutableLiveData<${AddressResult::class.java}> not contain value.")
        addressState.value = current.copy(
            addressEntity = address
        )
    }

    /**
     * 设置当前的信用卡
     */
    fun setCurrentCardEntity(cardEntity: CardEntity?) {
        Logger.logKVpairsD("设置当前的信用卡： $cardEntity")
        // The id is stored inside a launched coroutine, so this returns before the write happens.
        launchWithCatch(viewModelScope, {
            SetCurrentCardEntityCoroutine(cardEntity).run()
        })
    }

    class SetCurrentCardEntityCoroutine(private val cardEntity: CardEntity?){
        fun run() {
            // Nothing is stored for a null card or one without a paymentMethodId, so the
            // previously kept id remains.
            cardEntity?.paymentMethodId?.let { id ->
                synchronized(EncryptHelper.mLock) {
                    val value = StringValueBean()
                    value.value = id
                    // Deleting before inserting, under the shared lock, leaves a single row
                    // holding the latest id.
                    EncryptHelper.getShipLatelyPaymentMethodIdDao().deleteAll()
                    EncryptHelper.getShipLatelyPaymentMethodIdDao().insertOrReplace(value)
                }
            }
        }
    }

    fun setDimension(dimension: DimensionEntity?) {
        val current = dimensionState.value
            ?: throw NullPointerException("MutableLiveData<${DimensionResult::class.java}> not contain value.")
        dimensionState.value = current.copy(
            dimensionEntity = dimension
        )
    }
    /**
     * 设置重量
     */
    fun setWeight(weight: WeightEntity?) {
        val current = weightState.value
            ?: throw NullPointerException("MutableLiveData<${WeightResult::class.java}> not contain value.")
        weightState.value = current.copy(
            weightEntity = weight
        )
    }

    // The checkout page's names for the pay type
    val payState get() = cardState

    /**
     * Returns cardState itself, the same object as payState.
     */
    fun payLiveData() = cardState

    /** Google Pay is offered as the pay type while it is ready and no card is chosen. */
    fun setGooglePayReady(ready: Boolean) {
        val current = cardState.value
            ?: throw NullPointerException("MutableLiveData<${PayTypeViewState::class.java}> not contain value.")
        // Only isSelectedGooglePay changes; the chosen card stays as it was.
        cardState.value = current.copy(isSelectedGooglePay = ready)
    }

    // The payment page's names
    suspend fun getCardList() = shipRepository.getCardList()

    fun updateCardSelected(card: CardEntity) = updateCardSelectedCoroutine(this, card)

    // The add-card page's names: the account's cards, which a new card goes in front of, and the
    // new card made the one to pay with
    @JvmField var hasNewCard = false
    private val newCardState = PaymentCardState()
    @JvmField val paymentCardState: MutableLiveData<PaymentCardState> = object : MutableLiveData<PaymentCardState>(newCardState) {
        // Every read refills cards from shipRepository.cardList and returns the same
        // PaymentCardState instance. A list assigned to cards is overwritten by the next read
        // unless selectCard has pushed it to the repository first.
        override fun getValue() = newCardState.also { it.cards = shipRepository.cardList }
    }

    fun selectCard(card: CardEntity) {
        // Reads newCardState directly rather than through getValue, so the page's list reaches the
        // repository before the card is chosen.
        shipRepository.cardList = newCardState.cards
        currentCard = card
    }

    /** The card the checkout pays with; a chosen card is also kept for the next checkout. */
    var currentCard: CardEntity?
        get() = cardState.value?.cardEntity
        set(value) {
            // Unlike the other setters, this does not throw on a null state: it starts from a
            // fresh PayTypeViewState. It then persists the card's payment method id through
            // setCurrentCardEntity.
            cardState.value = (cardState.value ?: PayTypeViewState()).copy(cardEntity = value)
            setCurrentCardEntity(value)
        }
}

/*
 * Serializable row value for the shipment list, holding an amount, an enabled flag and seven text
 * fields, and compared by value. equals and hashCode use the same fields, so equal items hash
 * alike and work as keys in hashed collections.
 */
package app.shipment.list;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class ItemData implements Serializable {
    public BigDecimal amount;
    public boolean enabled;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ItemData.class != o.getClass()) {
            return false;
        }
        ItemData itemData = (ItemData) o;
        // amount is compared with BigDecimal.equals, which counts scale, so amounts of 1.0 and
        // 1.00 make two items unequal.
        if (this.enabled != itemData.enabled || !Objects.equals(null, null) || !Objects.equals(this.text1, itemData.text1) || !Objects.equals(this.text2, itemData.text2) || !Objects.equals(this.text3, itemData.text3) || !Objects.equals(this.text4, itemData.text4) || !Objects.equals(this.text5, itemData.text5) || !Objects.equals(this.text6, itemData.text6) || !Objects.equals(this.text7, itemData.text7) || !Objects.equals(this.amount, itemData.amount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The array holds the fields that equals compares, plus a constant null slot that shifts
        // every hash the same way.
        return Objects.hash(new Object[]{null, this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.text7, this.amount, Boolean.valueOf(this.enabled)});
    }
}

/*
 * Static one-step helpers, each wrapping a few calls: concatenation and StringBuilder appends,
 * BouncyCastle provider registration through addAlgorithm, OID creation, EC parameter comparisons,
 * SQL execution through greenDAO's Database, logging, Parcel writes and small arithmetic. The
 * class has no fields, so no state is kept between calls. Helpers that take a StringBuilder mutate
 * it, so the caller's builder holds the appended text afterwards. Several registration helpers
 * return a fresh StringBuilder, so a caller can start the next key without clearing the old
 * builder.
 */
package app.util.strings;

import android.net.Uri;
import android.os.Parcel;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.base.ui.SpanStringBuilder;
import app.notification.ui.NotificationFragment;

import com.normebex.shopper.views.notification.contract.INotificationContract;
import com.normebex.shopper.views.widget.ClearEditText;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.util.HashMap;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.greenrobot.greendao.database.Database;
import org.xmlpull.v1.XmlPullParser;


/**
 * Small static helpers for string building and related one-line operations.
 */
public class StringUtils {

    /**
     * The + operator turns a null argument into "null", so ("a", null, "c") gives "anullc".
     */
    public static String concatThree(String a, String b, String c) {
        return a +
                b +
                c;
    }

    /**
     * The identifier is appended through its toString, which puts its dotted form between a and c.
     */
    public static String concatObject(String a, ASN1ObjectIdentifier b, String c) {
        return a + b + c;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    /**
     * b is subtracted before scaling, so (5, 3, 2, 1) gives (5-3)*2+1 = 5.
     */
    public static float lerpScaled(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * If a equals c, the second put overwrites the first, leaving one entry that maps a to d.
     */
    public static HashMap mapOfTwo(String a, String b, String c, String d) {
        HashMap m = new HashMap();
        m.put(a, b);
        m.put(c, d);
        return m;
    }

    /**
     * The ints are appended as decimal text, so ("w=", 4, ",h=", 3, "") builds "w=4,h=3".
     */
    public static StringBuilder newBuilderMixed(
            String a,
            int b,
            String c,
            int d,
            String e) {
        return new StringBuilder()
                .append(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }

    /**
     * a is mutated in place, and its whole contents are returned, including any text it held
     * before the call.
     */
    public static String appendThree(
            StringBuilder a,
            String b,
            String c,
            String d) {
        a.append(b);
        a.append(c);
        a.append(d);
        return a.toString();
    }

    /**
     * The int arithmetic wraps on overflow, and a null a throws NullPointerException.
     * "a".hashCode() is 97, so ("a", 3, 2) gives 200.
     */
    public static int hashMix(String a, int b, int c) {
        return (a.hashCode() + b) * c;
    }

    /**
     * The int constructor only sets the builder's initial capacity, so a never appears in the
     * output and (16, "n", 7) yields "n7".
     */
    public static String buildStringSized(int a, String b, int c) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .toString();
    }

    /**
     * d is the log tag. b and c are added after whatever a already held, and the whole builder is
     * logged.
     */
    public static void logWarnAppended(
            StringBuilder a,
            String b,
            String c,
            String d) {
        a.append(b);
        a.append(c);
        Log.w(d, a.toString());
    }

    /**
     * The constructor rejects text that is not a valid dotted identifier. intern returns a shared
     * instance for equal identifiers.
     */
    public static ASN1ObjectIdentifier createObjectId(String a) {
        return new ASN1ObjectIdentifier(a).intern();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    /**
     * getFieldSize reports the size in bits, for example 256 for a curve over a 256-bit prime
     * field.
     */
    public static int fieldSize(ECParameterSpec a) {
        return a.getCurve().getField().getFieldSize();
    }

    public static String concatClass(String a, Class b) {
        return a + b;
    }

    /**
     * The builder's full text after appending b and c becomes the value registered under key e.
     */
    public static void appendAndAddAlgorithm(
            StringBuilder a,
            String b,
            String c,
            ConfigurableProvider d,
            String e) {
        a.append(b);
        a.append(c);
        d.addAlgorithm(e, a.toString());
    }

    /**
     * The list is appended through its toString, so [x, y] followed by c gives "[x, y]" plus that
     * character.
     */
    public static String appendList(StringBuilder a, List b, char c) {
        a.append(b);
        a.append(c);
        return a.toString();
    }

    /**
     * Performs the same registration as appendAndAddAlgorithm. It then returns an empty builder
     * for the next entry, while a keeps its text.
     */
    public static StringBuilder appendAddAlgorithmNewBuilder(
            StringBuilder a,
            String b,
            String c,
            ConfigurableProvider d,
            String e) {
        a.append(b);
        a.append(c);
        d.addAlgorithm(e, a.toString());
        return new StringBuilder();
    }

    /**
     * The parts are joined with no separator, so the caller must include any spaces the statement
     * needs.
     */
    public static void execSqlConcat(
            String d,
            String e,
            String f,
            Database g) {
        g.execSQL(d + e + f);
    }

    /**
     * The span runs from index d to the builder's length as it stands after b is appended. e
     * supplies the span flags.
     */
    public static void appendColoredSpan(
            SpanStringBuilder a,
            String b,
            ForegroundColorSpan c,
            int d,
            int e) {
        a.append(b);
        a.setSpan(c, d, a.length(), e);
    }

    public static StringBuilder newBuilderChar(char a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderString(String a) {
        return new StringBuilder().append(a);
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    /**
     * f is registered under e before a new builder seeded with g is created.
     */
    public static StringBuilder addAlgorithmNewBuilder(
            ConfigurableProvider d,
            String e,
            String f,
            String g) {
        d.addAlgorithm(e, f);
        return new StringBuilder().append(g);
    }

    /**
     * The OID overload of addAlgorithm ties className to the algorithm type and also to oid.
     */
    public static StringBuilder addObjectAlgorithmNewBuilder(
            ConfigurableProvider provider,
            String type,
            ASN1ObjectIdentifier oid,
            String className,
            String next) {
        provider.addAlgorithm(type, oid, className);
        return new StringBuilder().append(next);
    }

    public static StringBuilder newBuilderStringIntString(
            String a,
            int b,
            String c) {
        return new StringBuilder()
                .append(a)
                .append(b)
                .append(c);
    }

    /**
     * The remainder is appended as digits, so ("hello", 3) appends 2. A c of 0 throws
     * ArithmeticException.
     */
    public static void appendLengthModulo(
            String b,
            int c,
            StringBuilder d) {
        d.append(b.length() % c);
    }

    /**
     * The returned string is built independently of the registration done just before it.
     */
    public static String addAlgorithmConcat(
            ConfigurableProvider d,
            String e,
            String f,
            String g,
            String h) {
        d.addAlgorithm(e, f);
        return g + h;
    }

    public static String concatUri(String b, Uri c) {
        return b + c;
    }

    /**
     * The char overload appends the character itself, not its numeric code.
     */
    public static void appendStringCharString(
            StringBuilder a,
            String b,
            char c,
            String d) {
        a.append(b);
        a.append(c);
        a.append(d);
    }

    /**
     * The expression is evaluated left to right in int with truncating division, so (7, 3, 2, 1)
     * gives 21 / 2 + 1 = 11. A c of 0 throws ArithmeticException.
     */
    public static int computeRatio(
            int a,
            int b,
            int c,
            int d) {
        return a * b / c + d;
    }

    /**
     * getPositionDescription supplies the parser's current location text, placed ahead of d.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String d) {
        builder.append(parser.getPositionDescription());
        builder.append(d);
        return builder.toString();
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    /**
     * Nothing is returned, so the caller reads the result from a afterwards.
     */
    public static void appendFourStrings(StringBuilder a, String b, String c, String d, String e) {
        a.append(b);
        a.append(c);
        a.append(d);
        a.append(e);
    }

    /**
     * getMessage may return null, and StringBuilder then appends the text "null".
     */
    public static String appendIoMessage(IOException a, StringBuilder builder) {
        builder.append(a.getMessage());
        return builder.toString();
    }

    /**
     * The value registered under d for OID e is a and b joined together.
     */
    public static void addAlgorithmConcatenated(String a, String b, ConfigurableProvider c, String d, ASN1ObjectIdentifier e) {
        c.addAlgorithm(d, e, a + b);
    }

    public static String concatType(String a, Type b) {
        return a + b;
    }

    public static void logWarnWithBuilder(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        Log.w(d, builder.toString());
    }

    public static String concatIntString(String a, int b, String c) {
        return a + b + c;
    }

    public static boolean isCurveA(ECParameterSpec spec, BigInteger big) {
        return big.equals(spec.getCurve().getA());
    }

    /**
     * getClass gives the runtime class, so a subclass instance reports its own fully qualified
     * name.
     */
    public static String appendObjectClassName(Object a, StringBuilder builder) {
        builder.append(a.getClass().getName());
        return builder.toString();
    }

    public static String appendFour(StringBuilder a, String b, String c, String d, String e) {
        a.append(b);
        a.append(c);
        a.append(d);
        a.append(e);
        return a.toString();
    }

    /**
     * For ("key=value", '=', 1), the index found is 3, and "value" is returned. If the character
     * is absent, indexOf gives -1: an offset of 1 then returns the whole text, and an offset of 0
     * throws StringIndexOutOfBoundsException.
     */
    public static String substringAfterIndex(String text, int character, int offset) {
        String substring = text.substring(text.indexOf(character) + offset);
        return substring;
    }

    /**
     * BigInteger.mod yields a value from 0 to l-1, so -7 with l of 3 gives 2. An l of zero or less
     * throws ArithmeticException.
     */
    public static int modLong(long l, BigInteger big) {
        return big.mod(BigInteger.valueOf(l)).intValue();
    }

    public static String appendClassNameWith(Class a, StringBuilder b, String c) {
        b.append(a.getName());
        b.append(c);
        return b.toString();
    }

    /**
     * The simple name omits the package, so String is written for java.lang.String, once before
     * middle and once after it.
     */
    public static String appendSimpleNameTwice(Class type, StringBuilder builder, String middle, String end) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(end);
        return builder.toString();
    }

    public static StringBuilder newBuilderTwo(
            String a,
            String b) {
        return new StringBuilder()
                .append(a)
                .append(b);
    }

    public static StringBuilder newBuilderThree(
            String first,
            String second,
            String third) {
        return new StringBuilder()
                .append(first)
                .append(second)
                .append(third);
    }

    public static void appendAndExecSql(StringBuilder a, String b, String c, Database d) {
        a.append(b);
        a.append(c);
        d.execSQL(a.toString());
    }

    /**
     * As in buildStringSized, a is a capacity hint only and is not part of the text.
     */
    public static String buildStringFive(int a, String b, int c, String d, int e) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
                .toString();
    }

    /**
     * The builder's text after appending the OID becomes the key, and d is the value.
     */
    public static void appendObjectAddAlgorithm(StringBuilder a, ASN1ObjectIdentifier b, ConfigurableProvider c, String d) {
        a.append(b);
        c.addAlgorithm(a.toString(), d);
    }

    /**
     * The builder text, ending in the OID, becomes the key for className. A new builder seeded
     * with next is returned for the following entry.
     */
    public static StringBuilder appendObjectAddAlgorithmNew(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String className, String next) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), className);
        return new StringBuilder().append(next);
    }

    /**
     * The builder text after appending b is the key, d is the value, and e seeds the returned
     * builder.
     */
    public static StringBuilder appendAddAlgorithmThenNew(StringBuilder a, String b, ConfigurableProvider c, String d, String e) {
        a.append(b);
        c.addAlgorithm(a.toString(), d);
        return new StringBuilder().append(e);
    }

    public static String appendIntChar(StringBuilder builder, int a, char b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /**
     * The long arithmetic wraps on overflow. (2, 3, 4, 5) gives 2*3+4+5 = 15.
     */
    public static long mulAddLongs(long a, long b, long c, long d) {
        return a * b + c + d;
    }

    /**
     * a's text is registered as the class value under d for OID e, and an empty builder is
     * returned.
     */
    public static StringBuilder appendAddAlgorithmObject(StringBuilder a, String b, ConfigurableProvider c, String d, ASN1ObjectIdentifier e) {
        a.append(b);
        c.addAlgorithm(d, e, a.toString());
        return new StringBuilder();
    }

    /**
     * Compared with appendAddAlgorithmThenNew, key and value swap places: here d is the key and
     * the builder text is the value.
     */
    public static StringBuilder appendAddAlgorithmAltNew(StringBuilder a, String b, ConfigurableProvider c, String d, String e) {
        a.append(b);
        c.addAlgorithm(d, a.toString());
        return new StringBuilder().append(e);
    }

    /**
     * b is written before c, so the reader must read them in that order. A null c throws
     * NullPointerException on unboxing.
     */
    public static void writeIntegers(Parcel a, int b, Integer c) {
        a.writeInt(b);
        a.writeInt(c);
    }

    public static String appendStringChar(StringBuilder builder, String a, char b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * The two key and value pairs are registered in order: e to f, then g to h.
     */
    public static StringBuilder addTwoAlgorithms(ConfigurableProvider d, String e, String f, String g, String h) {
        d.addAlgorithm(e, f);
        d.addAlgorithm(g, h);
        return new StringBuilder();
    }

    /**
     * Because a is a String, each operand is converted to text left to right, so ("x", 1, "y", 2)
     * gives "x1y2" rather than a sum.
     */
    public static String concatMixedInts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static void appendAndAddAlgo(StringBuilder a, String b, ConfigurableProvider c, String d) {
        a.append(b);
        c.addAlgorithm(d, a.toString());
    }

    public static String appendExceptionMessage(Exception a, StringBuilder builder) {
        builder.append(a.getMessage());
        return builder.toString();
    }

    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * toString includes the exception's class name as well as its message, unlike
     * appendExceptionMessage.
     */
    public static String appendExceptionString(Exception a, StringBuilder builder) {
        builder.append(a.toString());
        return builder.toString();
    }

    /**
     * The result is base extended by one more arc, so base 1.2 with branch "3" gives 1.2.3.
     */
    public static ASN1ObjectIdentifier branchObjectId(ASN1ObjectIdentifier receiver, ASN1ObjectIdentifier base, String branch) {
        return base.branch(branch);
    }

    public static String appendTwo(StringBuilder a, String b, String c) {
        a.append(b);
        a.append(c);
        return a.toString();
    }

    /**
     * The box's current checked state is reported with label b before the fragment saves its
     * settings.
     */
    public static void updateCheckboxAndDismiss(MaterialCheckBox box, INotificationContract.AbsNotificationPresenter a, String b, NotificationFragment c) {
        a.trackCheckpointClick(b, box.isChecked());
        c.saveSettings();
    }

    /**
     * A Class converts to "class " plus its full name, so String.class gives "class
     * java.lang.String" between a and c.
     */
    public static String concatClassName(String a, Class b, String c) {
        return a +
                b +
                c;
    }

    /**
     * The cast selects the append(Object) overload.
     */
    public static String appendCharToString(StringBuilder builder, String b, char c) {
        builder.append((Object) b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * This compares by value with equals against the generator's affine x coordinate. isCurveA,
     * isCurveB and isGeneratorY follow the same pattern.
     */
    public static boolean isGeneratorX(ECParameterSpec a, BigInteger spec) {
        return spec.equals(a.getGenerator().getAffineX());
    }

    /**
     * The selection is set to the current text length, which places the cursor after the last
     * character.
     */
    public static void moveCursorToEnd(ClearEditText editText) {
        editText.setSelection(editText.getTextString().length());
    }

    public static boolean isCurveB(ECParameterSpec a, BigInteger spec) {
        return spec.equals(a.getCurve().getB());
    }

    public static boolean isGeneratorY(ECParameterSpec a, BigInteger spec) {
        return spec.equals(a.getGenerator().getAffineY());
    }
}

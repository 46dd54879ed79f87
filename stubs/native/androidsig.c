/*
 * Stand-in for libandroidsig-lib, the native library that com.branebex.sig loads but that the
 * app does not ship. Built by the Maven build on the machine (see pom.xml, "native-sig").
 *
 * It does what the Java callers need, with the platform's own crypto reached through JNI:
 *  - SigEntity: SHA-256 body digest, an HMAC-SHA256 request signature over the given request
 *    parts, and the sig-time / sig-version / authorization values set back on the entity.
 *  - KeyProvider: 16-character AES keys and IVs derived from the app's package name and the
 *    key's purpose (SHA-256, hex), so every install of one package gets the same keys.
 *  - EncryptUtils: an MD5 signature string over the given text and a derived key.
 * The signing key is derived the same way ("sig" purpose); the backend stand-in in
 * stubs/backend derives it alike to check signatures.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define DIGEST_HEADER "as-body-digest"
#define SIG_TIME_HEADER "as-sig-time"
#define SIG_VERSION_HEADER "as-sig-version"
#define SIG_VERSION "1"

/* MessageDigest.getInstance(alg).digest(bytes) */
static jbyteArray digest(JNIEnv *env, const char *alg, jbyteArray bytes) {
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get = (*env)->GetStaticMethodID(env, md, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject inst = (*env)->CallStaticObjectMethod(env, md, get, (*env)->NewStringUTF(env, alg));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID dig = (*env)->GetMethodID(env, md, "digest", "([B)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, inst, dig, bytes);
}

static jbyteArray utf8(JNIEnv *env, const char *s) {
    jsize n = (jsize) strlen(s);
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) s);
    return out;
}

static jstring base64(JNIEnv *env, jbyteArray bytes) {
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    jmethodID getEnc = (*env)->GetStaticMethodID(env, b64, "getEncoder", "()Ljava/util/Base64$Encoder;");
    jobject enc = (*env)->CallStaticObjectMethod(env, b64, getEnc);
    jclass encCls = (*env)->GetObjectClass(env, enc);
    jmethodID encode = (*env)->GetMethodID(env, encCls, "encodeToString", "([B)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, enc, encode, bytes);
}

static void hex(JNIEnv *env, jbyteArray bytes, char *out, int maxChars) {
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
    int i;
    for (i = 0; i < n && i * 2 < maxChars; i++) sprintf(out + i * 2, "%02x", (unsigned char) b[i]);
    out[i * 2 < maxChars ? i * 2 : maxChars] = 0;
    (*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
}

/* hex(SHA-256(packageName + ":" + purpose [+ ":test"])), cut to maxChars */
static void derive(JNIEnv *env, jobject ctx, jboolean test, const char *purpose, char *out, int maxChars) {
    char seed[512] = "";
    if (ctx != NULL) {
        jclass c = (*env)->GetObjectClass(env, ctx);
        jmethodID m = (*env)->GetMethodID(env, c, "getPackageName", "()Ljava/lang/String;");
        jstring pkg = (jstring) (*env)->CallObjectMethod(env, ctx, m);
        if (pkg != NULL) {
            const char *p = (*env)->GetStringUTFChars(env, pkg, NULL);
            snprintf(seed, sizeof seed, "%s", p);
            (*env)->ReleaseStringUTFChars(env, pkg, p);
        }
    }
    strncat(seed, ":", sizeof seed - strlen(seed) - 1);
    strncat(seed, purpose, sizeof seed - strlen(seed) - 1);
    if (test) strncat(seed, ":test", sizeof seed - strlen(seed) - 1);
    hex(env, digest(env, "SHA-256", utf8(env, seed)), out, maxChars);
}

static jstring keyOf(JNIEnv *env, jobject ctx, jboolean dev, const char *purpose) {
    char key[17];
    derive(env, ctx, dev, purpose, key, 16);
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jstring JNICALL Java_com_branebex_sig_KeyProvider_getTokenKey(JNIEnv *env, jclass c, jobject ctx, jboolean dev) {
    return keyOf(env, ctx, dev, "token");
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_KeyProvider_getTokenIVKey(JNIEnv *env, jclass c, jobject ctx, jboolean dev) {
    return keyOf(env, ctx, dev, "token-iv");
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_KeyProvider_getLoganKey(JNIEnv *env, jclass c, jobject ctx, jboolean dev) {
    return keyOf(env, ctx, dev, "logan");
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_KeyProvider_getLoganIVKey(JNIEnv *env, jclass c, jobject ctx, jboolean dev) {
    return keyOf(env, ctx, dev, "logan-iv");
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_KeyProvider_getRuleKey(JNIEnv *env, jclass c, jobject ctx, jboolean dev) {
    return keyOf(env, ctx, dev, "rule");
}

/* hex(MD5(key + ":" + signatureType + ":" + text)) */
JNIEXPORT jstring JNICALL Java_com_branebex_sig_EncryptUtils_nativeGetMD5String(JNIEnv *env, jobject self,
        jobject ctx, jboolean test, jstring type, jstring text) {
    char key[65], out[33];
    derive(env, ctx, test, "md5", key, 64);
    const char *t = type ? (*env)->GetStringUTFChars(env, type, NULL) : "";
    const char *x = text ? (*env)->GetStringUTFChars(env, text, NULL) : "";
    size_t n = strlen(key) + strlen(t) + strlen(x) + 3;
    char buf[n];
    snprintf(buf, n, "%s:%s:%s", key, t, x);
    if (type) (*env)->ReleaseStringUTFChars(env, type, t);
    if (text) (*env)->ReleaseStringUTFChars(env, text, x);
    hex(env, digest(env, "MD5", utf8(env, buf)), out, 32);
    return (*env)->NewStringUTF(env, out);
}

/* "SHA-256=" + base64(SHA-256(body)) */
JNIEXPORT jstring JNICALL Java_com_branebex_sig_SigEntity_nativeGenerateBodyDigest(JNIEnv *env, jobject self, jbyteArray body) {
    jbyteArray d = digest(env, "SHA-256", body);
    if (d == NULL) return NULL;
    jstring b = base64(env, d);
    const char *s = (*env)->GetStringUTFChars(env, b, NULL);
    char out[128];
    snprintf(out, sizeof out, "SHA-256=%s", s);
    (*env)->ReleaseStringUTFChars(env, b, s);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_branebex_sig_SigEntity_nativeGetDigestHeaderName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, DIGEST_HEADER);
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_SigEntity_nativeGetSigTimeHeaderName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, SIG_TIME_HEADER);
}
JNIEXPORT jstring JNICALL Java_com_branebex_sig_SigEntity_nativeGetSigVersionHeaderName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, SIG_VERSION_HEADER);
}

static void append(JNIEnv *env, jobject sb, jmethodID app, jstring s) {
    (*env)->CallObjectMethod(env, sb, app, s ? s : (*env)->NewStringUTF(env, ""));
    (*env)->CallObjectMethod(env, sb, app, (*env)->NewStringUTF(env, "\n"));
}

static void setString(JNIEnv *env, jobject self, const char *setter, jstring value) {
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, setter, "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, self, m, value);
}

/*
 * Signs, one per line in this order: the three request parts as given, the sig time, the sig
 * version, the body digest (empty without a body), then "name:value" of each header named in
 * extraNames, read from params. The signature is base64(HMAC-SHA256(key, that text)); the
 * authorization value is "<prefix> Signature=<signature>".
 */
JNIEXPORT jstring JNICALL Java_com_branebex_sig_SigEntity_nativeGenerateSignature(JNIEnv *env, jobject self,
        jobject ctx, jboolean test, jstring urlPath, jstring httpMethod, jstring loganTag, jstring bodyDigest,
        jobject params, jobjectArray extraNames, jstring prefix) {
    char key[65], now[32];
    derive(env, ctx, test, "sig", key, 64);
    snprintf(now, sizeof now, "%ld", (long) time(NULL));
    jstring sigTime = (*env)->NewStringUTF(env, now);
    jstring version = (*env)->NewStringUTF(env, SIG_VERSION);

    jclass sbCls = (*env)->FindClass(env, "java/lang/StringBuilder");
    jobject sb = (*env)->NewObject(env, sbCls, (*env)->GetMethodID(env, sbCls, "<init>", "()V"));
    jmethodID app = (*env)->GetMethodID(env, sbCls, "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
    append(env, sb, app, urlPath);
    append(env, sb, app, httpMethod);
    append(env, sb, app, loganTag);
    append(env, sb, app, sigTime);
    append(env, sb, app, version);
    append(env, sb, app, bodyDigest);
    if (extraNames != NULL && params != NULL) {
        jclass mapCls = (*env)->FindClass(env, "java/util/Map");
        jmethodID get = (*env)->GetMethodID(env, mapCls, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
        jsize n = (*env)->GetArrayLength(env, extraNames);
        for (jsize i = 0; i < n; i++) {
            jstring name = (jstring) (*env)->GetObjectArrayElement(env, extraNames, i);
            (*env)->CallObjectMethod(env, sb, app, name);
            (*env)->CallObjectMethod(env, sb, app, (*env)->NewStringUTF(env, ":"));
            append(env, sb, app, (jstring) (*env)->CallObjectMethod(env, params, get, name));
        }
    }
    jstring text = (jstring) (*env)->CallObjectMethod(env, sb,
            (*env)->GetMethodID(env, sbCls, "toString", "()Ljava/lang/String;"));

    jclass strCls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, strCls, "getBytes", "(Ljava/lang/String;)[B");
    jstring utf = (*env)->NewStringUTF(env, "UTF-8");
    jclass keySpecCls = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jstring alg = (*env)->NewStringUTF(env, "HmacSHA256");
    jobject keySpec = (*env)->NewObject(env, keySpecCls,
            (*env)->GetMethodID(env, keySpecCls, "<init>", "([BLjava/lang/String;)V"), utf8(env, key), alg);
    jclass macCls = (*env)->FindClass(env, "javax/crypto/Mac");
    jobject mac = (*env)->CallStaticObjectMethod(env, macCls,
            (*env)->GetStaticMethodID(env, macCls, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Mac;"), alg);
    if ((*env)->ExceptionCheck(env)) return NULL;
    (*env)->CallVoidMethod(env, mac, (*env)->GetMethodID(env, macCls, "init", "(Ljava/security/Key;)V"), keySpec);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray raw = (jbyteArray) (*env)->CallObjectMethod(env, mac,
            (*env)->GetMethodID(env, macCls, "doFinal", "([B)[B"),
            (*env)->CallObjectMethod(env, text, getBytes, utf));
    jstring signature = base64(env, raw);

    const char *p = prefix ? (*env)->GetStringUTFChars(env, prefix, NULL) : "";
    const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
    char auth[256];
    snprintf(auth, sizeof auth, "%s Signature=%s", p, s);
    (*env)->ReleaseStringUTFChars(env, signature, s);
    if (prefix) (*env)->ReleaseStringUTFChars(env, prefix, p);

    setString(env, self, "setSigTime", sigTime);
    setString(env, self, "setSigVersion", version);
    setString(env, self, "setAuthorization", (*env)->NewStringUTF(env, auth));
    return signature;
}

/*
 * Builds request-signing data by calling native methods in androidsig-lib. create hashes the body
 * when one is present, then signs the URL path, method, params, header names and that digest. The
 * caller sets the time, version and authorization values, and getSignatureHeaders turns everything
 * into an ordered header list. Instances keep mutable fields, and the original comment warns
 * against sharing one across threads.
 */
package com.branebex.sig;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *   实例生成不具有线程安全性，请不要多线程操作
 * */
public class SigEntity {

   /**
    * Private, so instances only come from create.
    */
   private SigEntity() {}
    static {
        System.loadLibrary("androidsig-lib");
    }

    private String sigName;
    /**
     * Stays null when create receives a null or empty body, which also leaves the digest header
     * out.
     */
    private String bodyGigest;
    private String sigTime;
    private String sigVersion;
    private String signature;
    private String authorization;

    /**
     *
     * @param bodyBytes 请求体原文byte[], 无body传null
     */
    public static SigEntity create(Context ctx, boolean isTestEnv, String urlPath, String httpMethod, String loganTag, byte[] bodyBytes, Map<String, String> params, String[] extraJoinedSigedHeaderNames, String signaturePrefix) {
        SigEntity sigEntity = new SigEntity();

        // Example: bodyBytes null or length 0 skips hashing, and null is passed as the digest to
        // nativeGenerateSignature.
        if (null != bodyBytes && bodyBytes.length > 0) {
            sigEntity.bodyGigest = sigEntity.nativeGenerateBodyDigest(bodyBytes);
        }


        sigEntity.sigName = signaturePrefix;
        // The signature is the only value computed here. sigTime, sigVersion and authorization
        // stay null until their setters are called.
        sigEntity.signature = sigEntity.nativeGenerateSignature(ctx, isTestEnv, urlPath, httpMethod, loganTag,
                sigEntity.bodyGigest, params, extraJoinedSigedHeaderNames, signaturePrefix);
        return sigEntity;
    }

    /**
     * request body params加密摘要
     */
    public native String nativeGenerateBodyDigest(byte[] bytes);


    /**
     * 生成sig签名
     */
    public native String nativeGenerateSignature(Context ctx, boolean isTestEnv, String urlPath,String httpMethod, String loganTag, String bodyDigest, Map<String, String> params, String[] extraJoinedSigedHeaderNames, String signaturePrefix);

    public native String nativeGetDigestHeaderName();

    public native String nativeGetSigTimeHeaderName();

    public native String nativeGetSigVersionHeaderName();

    /**
     * Returns an empty list when the signature is null or empty. Otherwise the order is: digest
     * (only if non-empty), time, version, authorization. A bodiless request gives 3 headers and a
     * request with a body gives 4. Values may be null if the setters were not called first.
     */
    public  List<Pair<String, String>> getSignatureHeaders() {
        List<Pair<String,String>> headersList = new ArrayList<>();
        String sig = getSignature();
        if (null == sig || sig.length() == 0) {
            return headersList;
        }
        String digests = getBodyDigest();
        if (null != digests &&  digests.length() > 0) {
            headersList.add(getDigestHeader());
        }

        headersList.add(getSigTimeHeader());
        headersList.add(getSigVersionHeader());
        headersList.add(getAuthorization());
        return headersList;
    }

    public Pair<String,String> getAuthorization() {
        // The header name is the fixed string "authorization". The other header names come from
        // native calls.
        return new Pair<>("authorization", this.authorization);
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setSigTime(String sigTime) {
        this.sigTime = sigTime;
    }

    public void setSigVersion(String sigVersion) {
        this.sigVersion = sigVersion;
    }

    public Pair<String, String> getDigestHeader() {
        return new Pair<>(nativeGetDigestHeaderName(), getBodyDigest());
    }
    public Pair<String, String> getSigTimeHeader() {
        return new Pair<>(nativeGetSigTimeHeaderName(), sigTime);
    }

    public Pair<String, String> getSigVersionHeader() {
        return new Pair<>(nativeGetSigVersionHeaderName(), sigVersion);
    }

    public String getSigName() {
        return sigName;
    }

    public String getBodyDigest() {
        return bodyGigest;
    }

    public String getSignature() {
        return signature;
    }
}

/*
 * Receives the outcome of one social operation as a SocialResult.
 */
package com.libSocial;

/**
 * 社交操作（登录、分享、邀请、用户信息）的结果回调
 */
public interface SocialResultCallback {
    void onResult(SocialResult result);
}

package com.brarelix.sdk.ad.model;

/**
 * 广告获取失败的原因.
 */
public enum AdErrorCode {
    /**
     * 广告服务器无法访问
     */
    network_error,
    /**
     * 没有可用的广告或广告内容无法解析
     */
    ad_content_error
}

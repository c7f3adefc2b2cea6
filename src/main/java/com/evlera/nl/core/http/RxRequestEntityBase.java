/*
 * Base for request bodies. It holds the builder that created the body, so transitionToRequest can
 * return to the configuration chain.
 */
package com.evlera.nl.core.http;

/**
 * 请求体的基类：记住所属的请求配置，填完参数后回到它。
 */
public class RxRequestEntityBase {

    protected final RxRequestConfig.ConfigBuilder configBuilder;

    RxRequestEntityBase(RxRequestConfig.ConfigBuilder configBuilder) {
        this.configBuilder = configBuilder;
    }

    /**
     * 参数添加完毕，回到请求配置。
     */
    public RxRequestConfig.ConfigBuilder transitionToRequest() {
        // Returns the same builder the body was created from, not a new one.
        return configBuilder;
    }
}

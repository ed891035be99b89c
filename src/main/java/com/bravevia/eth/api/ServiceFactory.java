/*
 * Creates Retrofit service proxies. AuthService comes from the client built on baseUrl, and the
 * other twelve services come from the client built on altBaseUrl. Each call runs retrofit.create
 * again and returns a new proxy, while the underlying client is built only once per base URL.
 * Whichever factory method first touches a client fixes that client's URL, so the matching static
 * URL must be set before then.
 */
package com.bravevia.eth.api;

import com.bravevia.web.sdk.base.AddressService;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.AuctionService;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.CommentService;
import com.bravevia.web.sdk.base.EventService;
import com.bravevia.web.sdk.base.ExhibitionService;
import com.bravevia.web.sdk.base.FinancialService;
import com.bravevia.web.sdk.base.LogisticsService;
import com.bravevia.web.sdk.base.NotifyMsgService;
import com.bravevia.web.sdk.base.OrderService;
import com.bravevia.web.sdk.base.ShopService;
import com.bravevia.web.sdk.base.UserService;

public final class ServiceFactory {
    /**
     * This is the first of the twelve methods that go through getAltInstance, so any of them can
     * be the one that builds the alternate client.
     */
    public static AliyunOSSService createAliyunOSSService(){
        return EthHttpClient.getAltInstance().retrofit.create(AliyunOSSService.class);
    }

    public static ShopService createShopService(){
        return EthHttpClient.getAltInstance().retrofit.create(ShopService.class);
    }

    public static EventService createEventService(){
        return EthHttpClient.getAltInstance().retrofit.create(EventService.class);
    }

    public static ExhibitionService createExhibitionService(){
        return EthHttpClient.getAltInstance().retrofit.create(ExhibitionService.class);
    }

    public static AddressService createAddressService(){
        return EthHttpClient.getAltInstance().retrofit.create(AddressService.class);
    }

    public static UserService createUserService(){
        return EthHttpClient.getAltInstance().retrofit.create(UserService.class);
    }
    public static OrderService createOrderService(){
        return EthHttpClient.getAltInstance().retrofit.create(OrderService.class);
    }

    public static LogisticsService createLogisticsService(){
        return EthHttpClient.getAltInstance().retrofit.create(LogisticsService.class);
    }
    /**
     * This is the only service bound to getInstance, so it alone sends its requests to baseUrl
     * instead of altBaseUrl.
     */
    public static AuthService createAuthService(){
        return EthHttpClient.getInstance().retrofit.create(AuthService.class);
    }

    public static FinancialService createFinancialService(){
        return EthHttpClient.getAltInstance().retrofit.create(FinancialService.class);
    }

    public static NotifyMsgService createNotifyMsgService(){
        return EthHttpClient.getAltInstance().retrofit.create(NotifyMsgService.class);
    }

    public static AuctionService createAuctionService(){
        return EthHttpClient.getAltInstance().retrofit.create(AuctionService.class);
    }

    public static CommentService createCommentService(){
        return EthHttpClient.getAltInstance().retrofit.create(CommentService.class);
    }
}

/*
 * Describes one goods record as Gson reads it from JSON: identity and category, stock count, two
 * prices, images, counters and artwork details, each bound to its annotated key. Boxed fields such
 * as catId, goodsNumber, the prices, forSale and the time stamps stay null when their key is
 * absent, while the primitive counters and collect fall back to 0 or false. The last three strings
 * start as empty text, so they read as "" when the response omits them, though an explicit JSON
 * null still overwrites them with null.
 */
package com.bravevia.eth.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Goods implements Serializable {

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("cat_id")
    public Integer catId;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("goods_number")
    public Integer goodsNumber;

    @SerializedName("market_price")
    public Long marketPrice;

    @SerializedName("shop_price")
    public Long shopPrice;

    @SerializedName("goods_img")
    public String goodsImg;

    @SerializedName("goods_desc")
    public String goodsDesc;

    @SerializedName("image_path_list")
    public List<String> imagePathList;

    /**
     * This is a separate list from imagePathList under its own key, and it is null when that key
     * is absent.
     */
    @SerializedName("image_path_list_delete")
    public List<String> imagePathListDelete;

    /**
     * 是否已收藏
     */
    @SerializedName("collect")
    public boolean collect;

    /**
     * 点赞数
     */
    @SerializedName("praise_count")
    public int praiseCount;

    /**
     * 评论数
     */
    @SerializedName("evaluation_count")
    public int evaluationCount;

    /**
     * 收藏数
     */
    @SerializedName("collect_count")
    public int collectCount;

    /**
     * 作品材质
     */
    @SerializedName("works_texture")
    public String worksTexture;

    /**
     * 是否出售
     */
    @SerializedName("for_sale")
    public Boolean forSale;

    /**
     * 作品发布时间
     */
    @SerializedName("works_publish_time")
    public Long worksPublishTime;

    /**
     * 作品创作时间
     */
    @SerializedName("works_create_time")
    public Long worksCreateTime = null;

    /**
     * 作品艺术院
     */
    @SerializedName("works_artist_institution")
    public String worksArtistInstitution = "";

    /**
     * 作品老师
     */
    @SerializedName("works_artist_teacher")
    public String worksArtistTeacher = "";

    /**
     * 作品尺寸
     */
    @SerializedName("works_size")
    public String worksSize = "";
}

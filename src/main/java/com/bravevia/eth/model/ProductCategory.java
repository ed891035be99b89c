/*
 * Fixed list of product categories, each pairing a numeric code with a string resource for its
 * title. fromCode maps a code back to its constant through a switch that repeats the constructor
 * codes, so a new constant needs a matching case as well. The codes run 0 to 14, plus 99.
 */
package com.bravevia.eth.model;

import com.bravevia.eth.R;

public enum  ProductCategory {
    All(0, R.string.ProductCategory_All),

    ShuiCaiHua(1, R.string.ProductCategory_ShuiCaiHua),
    BanHua(2, R.string.ProductCategory_BanHua),
    ShuiMoHua(3, R.string.ProductCategory_ShuiMoHua),
    ShuiFenHua(4, R.string.ProductCategory_ShuiFenHua),
    SuMiao(5, R.string.ProductCategory_SuMiao),
    NiSu(6, R.string.ProductCategory_NiSu),
    XianHua(7, R.string.ProductCategory_XianHua),
    YouHua(8, R.string.ProductCategory_YouHua),
    LaBi(9, R.string.ProductCategory_LaBi),
    TuYa(10, R.string.ProductCategory_TuYa),
    HuaNiao(11, R.string.ProductCategory_HuaNiao),
    RenWu(12, R.string.ProductCategory_RenWu),
    ShanShui(13, R.string.ProductCategory_ShanShui),
    ShuFa(14, R.string.ProductCategory_ShuFa),

    /**
     * Code 99 leaves a gap after 14, so a constant's code is not its ordinal(); lookups must go
     * through fromCode.
     */
    QiTa(99, R.string.ProductCategory_QiTa);

    public Integer code;
    public Integer titleRes;

    ProductCategory(Integer code, Integer titleRes) {
        this.code = code;
        this.titleRes = titleRes;
    }

    public static ProductCategory fromCode(Integer code) {
        // Switching on the Integer unboxes it, so a null code throws NullPointerException; an
        // unknown code such as 15 or 98 returns null, which callers have to handle.
        switch (code) {
            case 0:
                return All;
            case 1:
                return ShuiCaiHua;
            case 2:
                return BanHua;
            case 3:
                return ShuiMoHua;
            case 4:
                return ShuiFenHua;
            case 5:
                return SuMiao;
            case 6:
                return NiSu;
            case 7:
                return XianHua;
            case 8:
                return YouHua;
            case 9:
                return LaBi;
            case 10:
                return TuYa;
            case 11:
                return HuaNiao;
            case 12:
                return RenWu;
            case 13:
                return ShanShui;
            case 14:
                return ShuFa;
            case 99:
                return QiTa;
            default:
                return null;
        }
    }
}

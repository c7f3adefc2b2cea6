/*
 * Models a shopping cart grouped by shop: the outer list holds one ResultBean per shop, each
 * ResultBean holds a list of ShoppingCartBean lines, and each line points to a GoodDetailBean
 * describing the item. Unlike most beans here, every field at each level has a public setter, so
 * the cart can be edited in place. Selection flags exist both on the shop group and on each line,
 * and the ui_ fields on the group hold money values and a text. No code in this file links any of
 * these values, so keeping them consistent is left to callers.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopCarNewBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * ResultBean is one shop's group in the cart. Its getters return the stored references, so a
     * list obtained from it is the same object the bean keeps, and changes to that list show up in
     * the bean.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int userId;
        private String name;
        private String img;
        private String manCommodity;
        private int menModel;
        private int commodityNum;
        private int buyerNum;
        /**
         * shoppingCart is null until it is set or filled. setShoppingCart replaces the reference
         * rather than merging, so a caller holding the old list no longer sees the bean's
         * contents.
         */
        private List<ShoppingCartBean> shoppingCart;
        /**
         * Group-level selection flag, false by default; setChoosed changes only this flag and does
         * not touch the choosed flags of the lines in shoppingCart.
         */
        private boolean choosed;
        /**
         * The four ui_ fields are plain storage with no computation here. A float has a 24-bit
         * significand, so a total built by adding floats loses whole units past 16777216; for
         * example, 16777216f + 1f stays 16777216f.
         */
        private float ui_totoalPrice;
        private float ui_yunFei;
        private float ui_jinKouShui;
        /**
         * ui_liuYan is a free String whose setter stores any value, including null, without
         * checks.
         */
        private String ui_liuYan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getManCommodity() {
            return manCommodity;
        }

        public void setManCommodity(String manCommodity) {
            this.manCommodity = manCommodity;
        }

        public int getMenModel() {
            return menModel;
        }

        public void setMenModel(int menModel) {
            this.menModel = menModel;
        }

        public int getCommodityNum() {
            return commodityNum;
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
        }

        public int getBuyerNum() {
            return buyerNum;
        }

        public void setBuyerNum(int buyerNum) {
            this.buyerNum = buyerNum;
        }

        public List<ShoppingCartBean> getShoppingCart() {
            return shoppingCart;
        }

        public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
            this.shoppingCart = shoppingCart;
        }

        /**
         * isChoosed follows the boolean getter naming, so tools that go by JavaBeans conventions
         * see the property as choosed.
         */
        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public float getUi_totoalPrice() {
            return ui_totoalPrice;
        }

        public void setUi_totoalPrice(float ui_totoalPrice) {
            this.ui_totoalPrice = ui_totoalPrice;
        }

        public float getUi_yunFei() {
            return ui_yunFei;
        }

        public void setUi_yunFei(float ui_yunFei) {
            this.ui_yunFei = ui_yunFei;
        }

        public float getUi_jinKouShui() {
            return ui_jinKouShui;
        }

        public void setUi_jinKouShui(float ui_jinKouShui) {
            this.ui_jinKouShui = ui_jinKouShui;
        }

        public String getUi_liuYan() {
            return ui_liuYan;
        }

        public void setUi_liuYan(String ui_liuYan) {
            this.ui_liuYan = ui_liuYan;
        }

        /**
         * ShoppingCartBean is one line of the cart: ids for the owner, shop and item, a quantity,
         * the chosen specification as id and name, and the item details in commodity.
         */
        public static class ShoppingCartBean implements Serializable {
            private int id;
            private int userId;
            private int shopId;
            private int commodityId;
            /**
             * num is an unchecked int, and setNum accepts zero or negative values, so any minimum
             * quantity must be enforced by the caller.
             */
            private int num;
            /**
             * speId is text rather than an int. speName on this line is separate from the speName
             * of GoodDetailBean, and nothing keeps the two equal.
             */
            private String speId;
            private String speName;
            /**
             * createTime is unparsed text, so sorting lines by it compares strings, not times,
             * unless the caller parses it.
             */
            private String createTime;
            /**
             * commodity can be null, so callers reading price or stock through it must check it
             * first.
             */
            private GoodDetailBean commodity;
            /**
             * Line-level selection flag, independent of the group flag on the enclosing
             * ResultBean.
             */
            private boolean choosed;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getSpeId() {
                return speId;
            }

            public void setSpeId(String speId) {
                this.speId = speId;
            }

            public String getSpeName() {
                return speName;
            }

            public void setSpeName(String speName) {
                this.speName = speName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public GoodDetailBean getCommodity() {
                return commodity;
            }

            public void setCommodity(GoodDetailBean commodity) {
                this.commodity = commodity;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }

            /**
             * GoodDetailBean describes the item on a cart line. It is a distinct type from the
             * detail bean in QueryShopGoodDetailById, so values must be copied field by field
             * between them.
             */
            public static class GoodDetailBean implements Serializable {
                private int id;
                private int shopId;
                private String name;
                private String imgUrl;
                /**
                 * price, freight and importDuty are floats stored as given, and nothing here
                 * combines them. If a caller forms a line total as price times num plus freight,
                 * then 12.5f, 2 and 3.0f give 28.0f.
                 */
                private float price;
                private float freight;
                /**
                 * freightType is a raw int code kept beside freight and not interpreted in this
                 * class.
                 */
                private int freightType;
                private float importDuty;
                private int countryId;
                private String countryName;
                private int sellingNum;
                /**
                 * stockNum is never compared with the line's num here, so these setters do not
                 * reject a quantity above stock.
                 */
                private int stockNum;
                private int status;
                private int applyState;
                private String speName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public float getFreight() {
                    return freight;
                }

                public void setFreight(float freight) {
                    this.freight = freight;
                }

                public int getFreightType() {
                    return freightType;
                }

                public void setFreightType(int freightType) {
                    this.freightType = freightType;
                }

                public float getImportDuty() {
                    return importDuty;
                }

                public void setImportDuty(float importDuty) {
                    this.importDuty = importDuty;
                }

                public int getCountryId() {
                    return countryId;
                }

                public void setCountryId(int countryId) {
                    this.countryId = countryId;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public int getSellingNum() {
                    return sellingNum;
                }

                public void setSellingNum(int sellingNum) {
                    this.sellingNum = sellingNum;
                }

                public int getStockNum() {
                    return stockNum;
                }

                public void setStockNum(int stockNum) {
                    this.stockNum = stockNum;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getApplyState() {
                    return applyState;
                }

                public void setApplyState(int applyState) {
                    this.applyState = applyState;
                }

                public String getSpeName() {
                    return speName;
                }

                public void setSpeName(String speName) {
                    this.speName = speName;
                }
            }
        }
    }
}

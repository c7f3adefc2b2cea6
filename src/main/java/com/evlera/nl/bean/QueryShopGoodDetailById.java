/*
 * Holds a list of full item details. Each ResultBean combines pricing and stock numbers,
 * specification text, image lists, evaluation and specification beans reused from other response
 * classes, and a nested ShopBean with its own UserBean. Only isCollection has a setter, so it is
 * the one value that code outside the class can change after the object is filled. Lists and
 * nested objects read as null when absent, so callers walking from an item to its shop's user need
 * a null check at each step.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopGoodDetailById extends BaseResponse {
    /**
     * The result is a list even for a single item, so callers take an element from it and must
     * first handle a null or empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int shopId;
        private String name;
        private String introduce;
        /**
         * price is a float while oldPrice is a String, so comparing or showing them together needs
         * oldPrice parsed first, and an unparsable oldPrice would fail that conversion.
         */
        private float price;
        private String oldPrice;
        private float freight;
        private int freightType;
        private float importDuty;
        private int countryId;
        private String countryName;
        private int sellingNum;
        private int stockNum;
        private int unit;
        private int status;
        private int applyState;
        /**
         * speId and speName are kept as text apart from the structured spe list, and nothing here
         * checks that they agree.
         */
        private String speId;
        private String speName;
        private int dsId;
        private int isDirectSeeding;
        /**
         * setIsCollection lets a caller update this flag locally without rebuilding the item, and
         * it accepts any int.
         */
        private int isCollection;
        /**
         * images and introduceImgs share ImageBean but are separate lists, so clearing one leaves
         * the other unchanged.
         */
        private List<ImageBean> images;
        private List<ImageBean> introduceImgs;
        /**
         * evaluate and spe reuse the ResultBean types of GoodReplyBean and SpecAddBean, so changes
         * to those classes change what these lists carry.
         */
        private List<GoodReplyBean.ResultBean> evaluate;
        private List<SpecAddBean.ResultBean> spe;
        private ShopBean shop;

        public int getId() {
            return id;
        }

        public int getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public float getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public float getFreight() {
            return freight;
        }

        public int getFreightType() {
            return freightType;
        }

        public float getImportDuty() {
            return importDuty;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getSellingNum() {
            return sellingNum;
        }

        public int getStockNum() {
            return stockNum;
        }

        public int getUnit() {
            return unit;
        }

        public int getStatus() {
            return status;
        }

        public int getApplyState() {
            return applyState;
        }

        public String getSpeId() {
            return speId;
        }

        public String getSpeName() {
            return speName;
        }

        public int getDsId() {
            return dsId;
        }

        public int getIsDirectSeeding() {
            return isDirectSeeding;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public List<ImageBean> getImages() {
            return images;
        }

        public List<ImageBean> getIntroduceImgs() {
            return introduceImgs;
        }

        public List<GoodReplyBean.ResultBean> getEvaluate() {
            return evaluate;
        }

        public List<SpecAddBean.ResultBean> getSpe() {
            return spe;
        }

        public ShopBean getShop() {
            return shop;
        }

        /**
         * ImageBean holds only a path string, which is null when absent.
         */
        public static class ImageBean implements Serializable {
            private String pathUrl;

            public String getPathUrl() {
                return pathUrl;
            }
        }

        /**
         * ShopBean is a trimmed shop summary, distinct from the ShopBean nested in other
         * responses, so it cannot be assigned where those are expected.
         */
        public static class ShopBean implements Serializable {
            private int id;
            private String name;
            private String img;
            private String manCommodity;
            private int menModel;
            private int commodityNum;
            private int buyerNum;
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getManCommodity() {
                return manCommodity;
            }

            public int getMenModel() {
                return menModel;
            }

            public int getCommodityNum() {
                return commodityNum;
            }

            public int getBuyerNum() {
                return buyerNum;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * This UserBean adds nickName and cityName beyond the user bean in QueryShop and is a
             * different type from it.
             */
            public static class UserBean implements Serializable {
                private int id;
                private String nickName;
                private String neteaseUserName;
                private String headPortraitPathUrl;
                private String cityName;
                private int cytVipYear;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getNeteaseUserName() {
                    return neteaseUserName;
                }

                public String getHeadPortraitPathUrl() {
                    return headPortraitPathUrl;
                }

                public String getCityName() {
                    return cityName;
                }

                public int getCytVipYear() {
                    return cytVipYear;
                }
            }
        }
    }
}

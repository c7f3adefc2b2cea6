/*
 * Address-list callbacks: change an address's default flag through a boolean, or delete an
 * address.
 */
package com.evlera.nl.inter;

import com.evlera.nl.bean.QuerySHAddressBean;

/**
 * 收货地址管理：设为默认、删除
 */
public interface UserAddressProcessInterface {

    void processDefaultAddress(QuerySHAddressBean.ResultBean bean, boolean isDefault);

    void processDeleteAddress(QuerySHAddressBean.ResultBean bean);
}

/*
 * Wraps one bank card data bean, set by the constructor and read back through a getter.
 */
package com.torlavel.more.breaker.event;

import com.torlavel.more.breaker.bean.MyBankCardBean;

/**
 * 银行卡信息
 */
public class BankCardEvent {

	private MyBankCardBean.DataBean cardData;

	public BankCardEvent(MyBankCardBean.DataBean cardData) {
		this.cardData = cardData;
	}

	public MyBankCardBean.DataBean getCardData(){
		return cardData;
	}
}

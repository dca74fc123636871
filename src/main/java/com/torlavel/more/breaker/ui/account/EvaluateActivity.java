/*
 * Extends the user evaluation screen by reading the order number from the launch intent in
 * onCreate and then calling the inherited getInfo.
 */
package com.torlavel.more.breaker.ui.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import car.more.worse.model.bean.qa.OrderEvaluation;
import car.more.worse.ui.evaluate.UserEvaluateActivity;

import org.torbevo.template.status.StatusUIManager;

public class EvaluateActivity extends UserEvaluateActivity {
	Drawable img_off;
	OrderEvaluation orderEvaluation;
	String orderNum;
	public StatusUIManager statusUIManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read after super.onCreate and before the inherited getInfo call.
		orderNum = getIntent().getStringExtra("orderNum");
		getInfo();
	}

}

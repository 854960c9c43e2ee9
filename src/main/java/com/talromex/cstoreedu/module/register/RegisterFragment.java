/*
 * Drives the register form. It shows either the direct-sale fields or the store and position
 * fields, fills a position spinner from the presenter, receives a chosen store through EventBus,
 * and on the register button sends the trimmed inputs to the presenter for checking. initalizeData
 * registers for events and requests all positions, and initalizeViews builds the spinner adapter
 * over the presenter's position list. The presenter then drives the View methods, and a confirmed
 * dialog calls back into register.
 */
package com.talromex.cstoreedu.module.register;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.request.RegisterRequest;
import com.talromex.cstoreedu.model.EventStore;
import com.talromex.cstoreedu.model.Position;
import com.talromex.cstoreedu.model.Store;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

public class RegisterFragment extends BaseFragment implements
		RegisterContract.View {

	private RegisterContract.Presenter mPresenter;

	@Bind(R.id.store_linear_layout)
	LinearLayout store_linear_layout;
	@Bind(R.id.position_linear_layout)
	LinearLayout position_linear_layout;
	@Bind(R.id.member_linear_layout)
	LinearLayout member_linear_layout;
	@Bind(R.id.telephone_numbwer_edittext)
	EditText telephone_numbwer_edittext;
	@Bind(R.id.password_edittext)
	EditText password_edittext;
	@Bind(R.id.copy_password_edittext)
	EditText copy_password_edittext;
	@Bind(R.id.name_edittext)
	EditText name_edittext;
	@Bind(R.id.store_information_textview)
	TextView store_information_textview;
	@Bind(R.id.member_number_edittext)
	EditText member_number_edittext;
	@Bind(R.id.spinner)
	Spinner spinner;
	@Bind(R.id.register)
	TextView register;
	
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Set by the spinner listener, and null until the spinner reports a selection.
	 */
	private Position memberPosition;
	/**
	 * Set only when an EventStore with both a code and a name arrives, so judgement gets null if
	 * no store has been picked.
	 */
	private String storeCode;

	@Override
	public void setPresenter(RegisterContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	public static RegisterFragment getInstance() {
		return new RegisterFragment();
	}

	@Override
	protected int getLayoutView() {
		return R.layout.fragment_register;
	}

	@Override
	protected void initalizeData() {
		super.initalizeData();
		// This registration is undone in onDestroy. Without it, onEventMainThread never receives
		// the store chosen on the search screen.
		EventBus.getDefault().register(this);
		mPresenter.getAllPositions();
	}

	@Override
	protected void initalizeViews() {
		mPresenter.prepareInitData();
		// ArrayAdapter keeps the list it is given rather than a copy. If later positions land in
		// that same list, the notifyDataSetChanged call in showPosition makes them visible.
		arr_adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, mPresenter.getPositionList());
		arr_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arr_adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Restyles the selected item's view on each selection, then maps its name back to
				// a Position through the presenter.
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.gray));
				tv.setTextSize(17.0f);
				memberPosition = mPresenter.getPosition(mPresenter.getPositionList()
						.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 显示ProgressDialog
	 */
	@Override
	public void showProgressDialog() {
		DialogUtils.showLoadingDialog(getActivity(),
				getResources().getString(R.string.loading));
	}

	/**
	 * 隐藏ProgressDialog
	 */
	@Override
	public void hideProgressDialog() {
		DialogUtils.closeLoadingDialog();
	}

	/**
	 * 显示注册错误信息
	 */
	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	/**
	 * 显示注册错误提醒信息
	 */
	@Override
	public void showMessage(int msgId) {
		showToast(msgId);
	}

	/**
	 * 显示Title, 直销注册或加盟注册
	 */
	@Override
	public void showTitle(String type) {
		// Any type other than direct_sale gets the join title. A null type throws
		// NullPointerException at equals.
		if (type.equals("direct_sale")) {
			mActionBarTitle.setTitle(getResources().getString(
					R.string.direct_sale_register));
		} else {
			mActionBarTitle.setTitle(getResources().getString(
					R.string.direct_join_register));
		}
	}

	/**
	 * 显示TypeView, 直销注册或加盟注册
	 */
	@Override
	public void showTypeView(String type) {
		// direct_sale shows only the member number row. Any other type shows the store and
		// position rows and hides the member row.
		if (type.equals("direct_sale")) {
			store_linear_layout.setVisibility(View.GONE);
			position_linear_layout.setVisibility(View.GONE);
			member_linear_layout.setVisibility(View.VISIBLE);
		} else {
			store_linear_layout.setVisibility(View.VISIBLE);
			position_linear_layout.setVisibility(View.VISIBLE);
			member_linear_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 跳到登录界面
	 */
	@Override
	public void toLogin() {
		IntentStart.getInstance().startLoginActivity(getActivity());
	}

	/**
	 * 显示注册岗位信息
	 */
	@Override
	public void showPosition() {
		arr_adapter.notifyDataSetChanged();
	}

	/**
	 * 显示注册确认信息
	 */
	@Override
	public void registerDialog(final RegisterRequest registerRequest) {
		// Yes sends the request to the presenter's register. No only cancels the dialog.
		String message = "确定注册吗?";
		ConfirmDialog.onYesOnclickListener yesListener = new ConfirmDialog.onYesOnclickListener() {
			
			@Override
			public void onYesClick() {
				mPresenter.register(registerRequest);
			}
		};
		ConfirmDialog.onNoOnclickListener noListener = new ConfirmDialog.onNoOnclickListener() {
			
			@Override
			public void onNoClick() {
				DialogUtils.cancel();
			}
		};
		DialogUtils.showConfirmDialog(getActivity(), yesListener,
				noListener, "提示", message);
	}
	
	@OnClick({ R.id.register, R.id.store_information_textview })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.register:
					// Leading and trailing spaces are removed before the presenter checks the
					// fields. storeCode and memberPosition may still be null here.
					mPresenter.judgement(telephone_numbwer_edittext.getText().toString().trim(),
							password_edittext.getText().toString().trim(),
							copy_password_edittext.getText().toString().trim(),
							name_edittext.getText().toString().trim(),
							member_number_edittext.getText().toString().trim(),
							storeCode, memberPosition);
			break;
		case R.id.store_information_textview:
			// The tag "RegisterFragment" is the one onEventMainThread checks, so only stores
			// picked for this screen are accepted.
			IntentStart.getInstance().startSearchActivity(getActivity(),
					"RegisterFragment");
			break;

		default:
			break;
		}
	}

	/**
	 * Each guard returns quietly, so an event for another screen, or one with no store, leaves the
	 * form unchanged. For example, a store named "Main" with code "A1" sets storeCode to "A1" and
	 * shows "Main [A1]".
	 */
	public void onEventMainThread(EventStore store) {
		if (null == store) {
			return;
		}
		if (null == store.getFragmentType()) {
			return;
		}
		if (!store.getFragmentType().equals("RegisterFragment")) {
			return;
		}
		Store store_ = store.getStore();
		if (store_ == null) {
			return;
		}
		if (store_.getCode() != null && store_.getName() != null) {
			storeCode = store.getStore().getCode();
			store_information_textview.setText(store.getStore().getName()
					+ " [" + storeCode + "]");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in initalizeData, so events stop arriving once the fragment is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

}

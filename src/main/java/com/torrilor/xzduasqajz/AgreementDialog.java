/*
 * Builds a non-cancelable consent dialog from a layout XML stored under assets and finds its
 * widgets by view tag. The widgets are filled from fields set through chained setters. The
 * constructor records the screen size. onCreate inflates and sizes the layout, then runs initView,
 * refreshView and initEvent in that order. show() runs refreshView again after super.show(), so
 * values set between showings also appear. The agreement line gets two clickable blue spans that
 * call McSdkManager, and the bottom buttons forward to an OnClickBottomListener. showslts builds a
 * separate single-button instance that carries an age notice.
 */
package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrilor.McSdkManager;

import java.io.IOException;
import java.io.InputStream;

public class AgreementDialog extends Dialog{

	/**
	 * Callbacks for the two bottom buttons. The click handlers only call these, so the listener
	 * decides whether the dialog is dismissed.
	 */
	public interface OnClickBottomListener{
		public void onPositiveClick();
		public void onNegtiveClick();
	}

	/**
	 * Root view inflated from assets in onCreate and null before that. Every tag lookup in
	 * initView searches under it.
	 */
	View lay;


	/**
	 * Must be an Activity, because the constructor casts it to read the display size. It is also
	 * used for assets, inflation and the McSdkManager calls.
	 */
	private Context actContext;
	
	private TextView titleTv;
	private TextView messageTv;
	private Button negtiveBn;
	private Button positiveBn;
	private View columnLineView;
	private TextView agreeText;
	/**
	 * Default agreement line ("read and agree to the user service agreement and the privacy
	 * policy"). addTextClick locates both bracketed titles inside the text shown from this string,
	 * so each must appear in it verbatim.
	 */
	private String agreeTextContent="阅读并同意《用户服务协议》和《隐私政策》";
	private ImageView imageIv;

	private String message;
	private String title;
	private String positive;
	private String negtive;
	/**
	 * -1 means no image, and refreshView then hides imageIv.
	 */
	private int imageResId = -1;
	/**
	 * When true, refreshView hides the negative button and leaves a single button.
	 */
	private boolean isSingle = false;

	/**
	 * Captured once in the constructor. The orientation at that moment decides the sizes chosen in
	 * onCreate and initView.
	 */
	private int screenWidth;
	private int screenHeight;
	String gametype="游戏";
	
	public AgreementDialog(Context context) {
		super(context);


		// Width greater than height is treated as landscape in the later size checks.
		this.screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();//屏宽
		this.screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();//屏高
		this.actContext=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getAssetsLayout prefixes "assets/" to this path and returns null if opening or inflating
		// fails.
		lay= getAssetsLayout("res/layout/common_dialog_layout_sdk_slts.xml");
		// Android only accepts window feature requests before content is set, so this must come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(lay);
		FrameLayout.LayoutParams vlp=null;
		// In landscape the root wraps its content. In portrait it takes the full screen width,
		// e.g. a 1080x1920 screen gives a 1080 px wide root.
		if (screenWidth>screenHeight) {
			vlp=new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
		}else{
			vlp=new FrameLayout.LayoutParams( screenWidth,  FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		vlp.gravity= Gravity.CENTER;
		lay.setLayoutParams(vlp);
	
		// Together with setCancelable(false), neither an outside touch nor the back key closes the
		// dialog; only an explicit dismiss does.
		setCanceledOnTouchOutside(false);
		// initView fills the widget fields that refreshView and initEvent then dereference, so
		// this order must hold.
		initView();
		refreshView();
		initEvent();

		setCancelable(false);
	}
	/**
	 * Opens the compiled XML through openXmlResourceParser and inflates it with no parent. Any
	 * exception is printed and null is returned.
	 */
	public View getAssetsLayout(String filename){

		AssetManager am = actContext.getResources().getAssets();
		try {
			XmlResourceParser lay = am.openXmlResourceParser("assets/" + filename);//资源中的xml文件的路径
			// 从assets中的XML文件加载布局
			LayoutInflater inflater = (LayoutInflater)  actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate( lay,  null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The asset layout's widgets are located by their tag value rather than by an R id.
	 */
	public  View  getViewByTag(View viewGroup,Object tag) {

		return  viewGroup.findViewWithTag(tag);
	}
	/**
	 * Resolves a resource id by name and type within the app's own package. getIdentifier yields 0
	 * when nothing matches.
	 */
	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	public void setDialogGameType(String gametype) {
		this.gametype=gametype;
	}
	
	/**
	 * Both handlers read onClickBottomListener at click time, so a listener set after show still
	 * takes effect. A null listener makes clicks do nothing.
	 */
	private void initEvent(){
		positiveBn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickBottomListener != null) {
						onClickBottomListener.onPositiveClick();
					}
				}
			});
		
		negtiveBn.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					if (onClickBottomListener != null) {
						onClickBottomListener.onNegtiveClick();
					}
				}
		});

	}
	
	/**
	 * Copies the field values into the widgets. An empty title hides titleTv, an empty message
	 * keeps the layout's own text, and empty button texts fall back to defaults.
	 */
	private void refreshView(){
		//如果用户自定了title和message
		if(!TextUtils.isEmpty(title)){
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
		}else{
		titleTv.setVisibility(View.GONE);}
		if(!TextUtils.isEmpty(message)){
			messageTv.setText(message);
		}

		if(!TextUtils.isEmpty(agreeTextContent)){
			agreeText.setText(agreeTextContent);
		}
		//如果设置按钮的文字
		if(!TextUtils.isEmpty(positive)){

			positiveBn.setText(positive);
		}else{
			positiveBn.setText("确定");}
		if(!TextUtils.isEmpty(negtive)){
			negtiveBn.setText(negtive);
		}else {
			// The default negative text depends on the prefix of McSdkManager's umChannel; any
			// other prefix gets 不同意.
			if(McSdkManager.getInstance().umChannel.startsWith("XM")) {
				negtiveBn.setText("退出");
			}else if(McSdkManager.getInstance().umChannel.startsWith("OPPO")){
				negtiveBn.setText("拒绝");
			}else{
				negtiveBn.setText("不同意");
			}
		}

		if (imageResId != -1) {
			imageIv.setImageResource(imageResId);
			imageIv.setVisibility(View.VISIBLE);
		}else{
			imageIv.setVisibility(View.GONE);
		}
		
		
		
		//当用以单个方式调用时
		if(isSingle){
			negtiveBn.setVisibility(View.GONE);
		}else{
			negtiveBn.setVisibility(View.VISIBLE);
		}
		System.out.println("===isSingle=="+isSingle);

		// A new builder is made on each refresh, so spans from an earlier call are not stacked.
		// Each addTextClick call sets it on agreeText, so after the second call both spans are
		// shown.
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(agreeTextContent);
		addTextClick(style,"《隐私政策》",  new BackCallback() {
			@Override
			public void doCallBack() {
				McSdkManager.getInstance().ysxy(actContext);
			}
		});
		addTextClick(style,"《用户服务协议》",  new BackCallback() {
			@Override
			public void doCallBack() {
				McSdkManager.getInstance().yhxy(actContext);
			}
		});
	}
	/**
	 * Searches for ctext with indexOf in the text agreeText currently shows, not in style, and
	 * only the first match is marked. For the default line, 《用户服务协议》 spans 5 to 13 and 《隐私政策》
	 * spans 14 to 20.
	 */
	public void addTextClick(SpannableStringBuilder style, String ctext, BackCallback cb){
		System.out.println(agreeText.getText().toString());
		int start = agreeText.getText().toString().indexOf(ctext);
		int end = start + ctext.length();
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				cb.doCallBack();
			}
		};
		style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置文本的点击事件，start为起始位置，end为结束位置，Spannable.SPAN_EXCLUSIVE_EXCLUSIVE是独占这个标签范围的插入
		agreeText.setText(style);
		// The same range is also coloured #0000FF, so the clickable part shows as blue text.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
		style.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //文本前景色
		agreeText.setMovementMethod(LinkMovementMethod.getInstance());  //使链接可点击
		agreeText.setText(style);
	}
	/**
	 * On the first call super.show() triggers onCreate, so refreshView runs twice then. Later
	 * calls apply any setter changes made since creation.
	 */
	@Override
	public void show() {
		super.show();

		refreshView();
	}

	
	private void initView(){
		negtiveBn = (Button) getViewByTag(lay,"negtive_sdk");
		positiveBn = (Button)getViewByTag(lay,"positive_sdk");
		titleTv = (TextView)getViewByTag(lay,"title_sdk");
		messageTv = (TextView)getViewByTag(lay,"message_sdk");
		imageIv = (ImageView)getViewByTag(lay,"image_sdk");
		columnLineView = getViewByTag(lay,"column_line_sdk");
		agreeText= (TextView)getViewByTag(lay,"agree_text");
		FrameLayout scrollTextView = (FrameLayout) getViewByTag(lay, "scrollTextView_sdk");
		// 读取配置中的Check_Agree项，结果未被使用
                String config=McSdkManager.getInstance().getAssetFile(actContext, "config.txt" );
                McSdkManager.getInstance().getStr(config, "Check_Agree","<string>","</string>");
		
		
		// Sizes the scrollTextView_sdk frame with integer arithmetic that multiplies before
		// dividing. Portrait 1080x1920 gives 864x640 px, and landscape 1920x1080 gives 640x432 px.
		FrameLayout.LayoutParams vlp=null;
		if (screenWidth>screenHeight) {
			vlp=new FrameLayout.LayoutParams( screenWidth*1/3,  screenHeight*2/5);
		}else{
			vlp=new FrameLayout.LayoutParams( screenWidth*4/5,  screenHeight*1/3);
		}
		vlp.gravity= Gravity.CENTER;
		scrollTextView.setLayoutParams(vlp);
	}

	/**
	 * Decodes an asset given by its path under the assets root. An IOException is printed and null
	 * is returned, and decodeStream also yields null for data it cannot decode.
	 */
	public Bitmap getImageFromAssetsFile(Context context,String fileName)
	{
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try
		{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		
		return  image;

	}
	
	/**
	 * Returns this for chaining, as showslts does.
	 */
	public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener){
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	public OnClickBottomListener onClickBottomListener;


	/**
	 * Resolves the application label from its labelRes. labelRes is 0 when the label is not a
	 * resource, and getString then throws, so any exception is printed and null is returned.
	 */
	public synchronized String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	
	/**
	 * Holds the dialog created by showslts, so a repeated call dismisses the previous one before
	 * building a new one.
	 */
	AgreementDialog ageTipDialog;
        /**
         * Builds the notice from the app name, the age and gamecontent (null becomes an empty
         * string). It shows a new single-button dialog titled 适龄提示 whose positive click dismisses
         * it. The negative handler stays empty because setSingle(true) hides that button.
         */
        public void showslts(int age,String gamecontent) {
		String ageTip="欢迎您使用《"+getAppName(actContext)+"》,本游戏是一款休闲类单机游戏。适用于年满"+age+"周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n"+(gamecontent==null?"":gamecontent)+"\n本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:\n\n  (1)游戏时间限制:未满18岁用户仅可在周五、周六、周日和法定节假日每日的20时至21时时间内进行1小时游戏。\n  (2)充值额度限制:不满8周岁的玩家，不允许充值; 8周岁以上未满16周岁的未成年人用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币;1 6周岁以上的未成年人用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。未成年人用户仅可在周五、周六、周日和法定节假日每日20时至21时使用。未完成实名制认证的用户将无法登录游戏进行任何的游戏体验。\n";
				if(ageTipDialog!=null) {
					ageTipDialog.dismiss();
					ageTipDialog = null;
				}
				ageTipDialog=new AgreementDialog(actContext);
				ageTipDialog.setTitle("适龄提示").setMessage(ageTip).setSingle(true).setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {
			
						@Override
						public void onPositiveClick() {
							ageTipDialog.dismiss();
				}
				@Override
				public void onNegtiveClick() {
				}
			}).show();

	}
	public String getMessage() {
		return message;
	}
	
	/**
	 * Setters only store values. The widgets change on the next refreshView, which runs in
	 * onCreate and in every show.
	 */
	public AgreementDialog setMessage(String message) {
		this.message = message;
		return this;
	}
	
	public String getTitle() {
		return title;
	}
	
	public AgreementDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getPositive() {
		return positive;
	}
	
	public AgreementDialog setPositive(String positive) {
		this.positive = positive;
		return this;
	}
	
	public String getNegtive() {
		return negtive;
	}
	
	public AgreementDialog setNegtive(String negtive) {
		this.negtive = negtive;
		return this;
	}
	
	public int getImageResId() {
		return imageResId;
	}
	public boolean isSingle() {
		return isSingle;
	}
	
	public AgreementDialog setSingle(boolean single) {
		isSingle = single;
		return this;
	}
	/**
	 * Passing -1 hides the image again on the next refresh.
	 */
	public AgreementDialog setImageResId(int imageResId) {
		this.imageResId=imageResId;
		return this;
	}

}

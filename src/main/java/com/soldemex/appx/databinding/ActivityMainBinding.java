/*
 * Gives typed access to the views of the activity_main layout: the DrawerLayout, containers,
 * icons, animation views, the progress bar, and the status, speed, server and session texts. A
 * subclass finds these views and passes them, together with a nested LeftDrawerMenuBinding, to the
 * protected constructor, which stores each in a final field once. Screen code reaches the views
 * only through these fields after inflate or bind. Nothing in this class sets text, visibility or
 * listeners.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.birdeveloper.specialview.SpecialLayout;
import com.ever777.bouncingscroll.BouncingNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.soldemex.appx.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BouncingNestedScrollView bncConnect;

  @NonNull
  public final ConstraintLayout clConnect;

  @NonNull
  public final ConstraintLayout clLastVpnConnectionLikeUnlike;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clOptimalLocation;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clVpnConnectedView;

  /**
   * Typed as DrawerLayout, so callers get its drawer methods such as openDrawer and closeDrawer
   * without a cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flVpnView;

  @NonNull
  public final ImageView imgBgWorld;

  @NonNull
  public final ImageView imgBoostIco;

  @NonNull
  public final ImageView imgIcoDownload;

  @NonNull
  public final ImageView imgIcoSoldemexTextLogoBig;

  @NonNull
  public final ImageView imgIcoLightning;

  @NonNull
  public final ImageView imgIcoLike;

  @NonNull
  public final ImageView imgIcoMenu;

  @NonNull
  public final ImageView imgIcoNext;

  @NonNull
  public final ImageView imgIcoServer;

  @NonNull
  public final ImageView imgIcoShare;

  @NonNull
  public final ImageView imgIcoSpeed;

  @NonNull
  public final ImageView imgIcoUnlike;

  @NonNull
  public final ImageView imgIcoUpload;

  @NonNull
  public final ImageView imgIcoWorld;

  /**
   * A nested binding rather than a View, so the menu's views sit one level down as fields of
   * leftDrawerMenu.
   */
  @NonNull
  public final LeftDrawerMenuBinding leftDrawerMenu;

  @NonNull
  public final LinearLayout llDownloadAndUpload;

  @NonNull
  public final LinearLayout llLikeUnlikeTranstion;

  @NonNull
  public final LinearLayout llVpnFailure;

  /**
   * ContentLoadingProgressBar waits a short delay before it appears and stays visible for a
   * minimum time once shown, so its show and hide calls take effect later than a plain visibility
   * change.
   */
  @NonNull
  public final ContentLoadingProgressBar loading;

  /**
   * Both animation views are only stored here; starting, stopping or swapping their animations is
   * left to the code that uses this binding.
   */
  @NonNull
  public final LottieAnimationView lottieConnect;

  @NonNull
  public final LottieAnimationView lottieLocation;

  /**
   * RoundedImageView extends ImageView, so image code can set its drawable the same way as for the
   * other image fields.
   */
  @NonNull
  public final RoundedImageView rndCurrentServerFlag;

  /**
   * The SpecialLayout fields are typed to that class, so its own methods can be used without a
   * cast.
   */
  @NonNull
  public final SpecialLayout slBoost;

  @NonNull
  public final SpecialLayout slCurrentServer;

  @NonNull
  public final SpecialLayout slCurrentVpnSpeed;

  @NonNull
  public final SpecialLayout slPremium;

  @NonNull
  public final TextView txtConnectedTimer;

  @NonNull
  public final TextView txtCurrentVpnServerIp;

  @NonNull
  public final TextView txtCurrentVpnServerName;

  @NonNull
  public final TextView txtCurrentVpnSpeed;

  @NonNull
  public final TextView txtDownloadSpeed;

  @NonNull
  public final TextView txtGoPremium;

  @NonNull
  public final TextView txtLastSessionDetails;

  @NonNull
  public final TextView txtOptimalLocation;

  @NonNull
  public final TextView txtUploadedSpeed;

  @NonNull
  public final TextView txtVpnDownloadSpeed;

  @NonNull
  public final TextView txtVpnFailureText;

  @NonNull
  public final TextView txtVpnStatusText;

  @NonNull
  public final TextView txtVpnStop;

  @NonNull
  public final TextView txtVpnUploadSpeed;

  /**
   * Held as a plain View, so only View methods such as setBackground or setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View viewLastVpnConnectionLikeUnlikeBg;

  /**
   * Each view and the nested binding arrive in this fixed order. Long runs of parameters share one
   * type, such as the ImageViews and TextViews, so a subclass that swapped neighbours would
   * compile and bind the wrong view to a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BouncingNestedScrollView bncConnect, ConstraintLayout clConnect,
      ConstraintLayout clLastVpnConnectionLikeUnlike, ConstraintLayout clLoading,
      ConstraintLayout clMain, ConstraintLayout clOptimalLocation, ConstraintLayout clTopBar,
      ConstraintLayout clVpnConnectedView, DrawerLayout drawerLayout, FrameLayout flVpnView,
      ImageView imgBgWorld, ImageView imgBoostIco, ImageView imgIcoDownload,
      ImageView imgIcoSoldemexTextLogoBig, ImageView imgIcoLightning, ImageView imgIcoLike,
      ImageView imgIcoMenu, ImageView imgIcoNext, ImageView imgIcoServer, ImageView imgIcoShare,
      ImageView imgIcoSpeed, ImageView imgIcoUnlike, ImageView imgIcoUpload, ImageView imgIcoWorld,
      LeftDrawerMenuBinding leftDrawerMenu, LinearLayout llDownloadAndUpload,
      LinearLayout llLikeUnlikeTranstion, LinearLayout llVpnFailure,
      ContentLoadingProgressBar loading, LottieAnimationView lottieConnect,
      LottieAnimationView lottieLocation, RoundedImageView rndCurrentServerFlag,
      SpecialLayout slBoost, SpecialLayout slCurrentServer, SpecialLayout slCurrentVpnSpeed,
      SpecialLayout slPremium, TextView txtConnectedTimer, TextView txtCurrentVpnServerIp,
      TextView txtCurrentVpnServerName, TextView txtCurrentVpnSpeed, TextView txtDownloadSpeed,
      TextView txtGoPremium, TextView txtLastSessionDetails, TextView txtOptimalLocation,
      TextView txtUploadedSpeed, TextView txtVpnDownloadSpeed, TextView txtVpnFailureText,
      TextView txtVpnStatusText, TextView txtVpnStop, TextView txtVpnUploadSpeed,
      View viewLastVpnConnectionLikeUnlikeBg) {
    // _localFieldCount tells the parent how many observable fields this binding watches; the
    // subclass supplies that value.
    super(_bindingComponent, _root, _localFieldCount);
    this.bncConnect = bncConnect;
    this.clConnect = clConnect;
    this.clLastVpnConnectionLikeUnlike = clLastVpnConnectionLikeUnlike;
    this.clLoading = clLoading;
    this.clMain = clMain;
    this.clOptimalLocation = clOptimalLocation;
    this.clTopBar = clTopBar;
    this.clVpnConnectedView = clVpnConnectedView;
    this.drawerLayout = drawerLayout;
    this.flVpnView = flVpnView;
    this.imgBgWorld = imgBgWorld;
    this.imgBoostIco = imgBoostIco;
    this.imgIcoDownload = imgIcoDownload;
    this.imgIcoSoldemexTextLogoBig = imgIcoSoldemexTextLogoBig;
    this.imgIcoLightning = imgIcoLightning;
    this.imgIcoLike = imgIcoLike;
    this.imgIcoMenu = imgIcoMenu;
    this.imgIcoNext = imgIcoNext;
    this.imgIcoServer = imgIcoServer;
    this.imgIcoShare = imgIcoShare;
    this.imgIcoSpeed = imgIcoSpeed;
    this.imgIcoUnlike = imgIcoUnlike;
    this.imgIcoUpload = imgIcoUpload;
    this.imgIcoWorld = imgIcoWorld;
    this.leftDrawerMenu = leftDrawerMenu;
    this.llDownloadAndUpload = llDownloadAndUpload;
    this.llLikeUnlikeTranstion = llLikeUnlikeTranstion;
    this.llVpnFailure = llVpnFailure;
    this.loading = loading;
    this.lottieConnect = lottieConnect;
    this.lottieLocation = lottieLocation;
    this.rndCurrentServerFlag = rndCurrentServerFlag;
    this.slBoost = slBoost;
    this.slCurrentServer = slCurrentServer;
    this.slCurrentVpnSpeed = slCurrentVpnSpeed;
    this.slPremium = slPremium;
    this.txtConnectedTimer = txtConnectedTimer;
    this.txtCurrentVpnServerIp = txtCurrentVpnServerIp;
    this.txtCurrentVpnServerName = txtCurrentVpnServerName;
    this.txtCurrentVpnSpeed = txtCurrentVpnSpeed;
    this.txtDownloadSpeed = txtDownloadSpeed;
    this.txtGoPremium = txtGoPremium;
    this.txtLastSessionDetails = txtLastSessionDetails;
    this.txtOptimalLocation = txtOptimalLocation;
    this.txtUploadedSpeed = txtUploadedSpeed;
    this.txtVpnDownloadSpeed = txtVpnDownloadSpeed;
    this.txtVpnFailureText = txtVpnFailureText;
    this.txtVpnStatusText = txtVpnStatusText;
    this.txtVpnStop = txtVpnStop;
    this.txtVpnUploadSpeed = txtVpnUploadSpeed;
    this.viewLastVpnConnectionLikeUnlikeBg = viewLastVpnConnectionLikeUnlikeBg;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is returned detached, and the caller
    // must attach it, for example as the activity content.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Pass the root inflated from activity_main; the layout id given here picks the binding type,
    // and the result is cast to this class.
    return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}

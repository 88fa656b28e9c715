/*
 * Holds typed references to the views of the main screen, plus the two bindable inputs viewModel
 * and presenter. The fields fall into groups: a header row of entry buttons, a pull-to-refresh
 * container, live and forecast carousels each paired with an indicator, two ranking sections that
 * each pair a TabLayout with a StatefulLayout, hourly and ten-day charts that each have a fallback
 * text, and several content cards. Every view field is final and set once by the constructor.
 * MainFragmentBindingImpl fills them from its mapped slot array and reacts to changes in the two
 * variables.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.common_base.widget.HoursPredictChart;
import cn.com.cynovo.common_base.widget.TenDayPredictChart;
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM;
import cn.com.cynovo.henanmeteor.widget.MainSwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zhpan.indicator.IndicatorView;

import presenters.BindingPresenter;

public abstract class MainFragmentBinding extends ViewDataBinding {
  /**
   * tvLocation is both a click target and the text view that MainFragmentBindingImpl fills with
   * viewModel.addressText.
   */
  public final TextView tvLocation;
  /**
   * The refreshing indicator on srl follows viewModel.loading through MainFragmentBindingImpl.
   */
  public final MainSwipeRefreshLayout srl;
  public final TextView tvAlarm;
  public final TextView tvMine;
  public final TextView tvStation;
  public final TextView tvModuleLiveSetting;
  public final TextView tvModuleFcstSetting;
  public final FrameLayout buttonSwitch1level;
  public final FrameLayout buttonSwitch2level;
  public final TextView tvWarn;
  public final TextView tvSn;
  public final TextView tvUserRecom;
  public final TextView tvWeatherReport;
  public final TextView tvGovreq;
  public final TextView tvSetting;
  /**
   * From tvTitle on, no field gets a listener or a value from MainFragmentBindingImpl, so code
   * must configure these views itself.
   */
  public final TextView tvTitle;
  public final LinearLayout cardLivelist;
  /**
   * vpLive and indicatorLive form a pager and indicator pair, as do vpFcst and indicatorFcst
   * below.
   */
  public final ViewPager2 vpLive;
  public final IndicatorView indicatorLive;
  public final LinearLayout cardLiveMoreModule;
  public final TextView tvListUpdateLive;
  public final LinearLayout cardFcstlist;
  public final ViewPager2 vpFcst;
  public final IndicatorView indicatorFcst;
  public final LinearLayout cardFcstMoreModule;
  public final TextView tvListUpdateFcst;
  public final LinearLayout cardRain;
  public final View lineV;
  public final TextView tvSwitch1level;
  /**
   * Each ranking section pairs a TabLayout with a StatefulLayout: rankTabLayout with rankTab here,
   * and rankLiveTabLayout with rankLiveTab below.
   */
  public final TabLayout rankTabLayout;
  public final StatefulLayout rankTab;
  public final TextView tvReport;
  public final LinearLayout cardRank;
  public final View lineV2;
  public final TextView tvSwitch2level;
  public final TabLayout rankLiveTabLayout;
  public final StatefulLayout rankLiveTab;
  public final RecyclerView rvRankLive;
  public final LinearLayout cardTemp;
  /**
   * chartHours and chartDays each have an empty-text view declared right after them (tvHoursEmpty,
   * tvDaysEmpty).
   */
  public final HoursPredictChart chartHours;
  public final TextView tvHoursEmpty;
  public final LinearLayout cardHum;
  public final TenDayPredictChart chartDays;
  public final TextView tvDaysEmpty;
  public final LinearLayout cardImpending;
  public final TextView tvImpending;
  public final LinearLayout cardMaterial;
  public final TextView tvMaterial;
  public final LinearLayout cardPres;

  @Bindable
  protected MainFragmentVM viewModel;

  /**
   * Set through setVariable with id 2; a null presenter makes MainFragmentBindingImpl clear every
   * click listener it sets.
   */
  @Bindable
  protected BindingPresenter presenter;

  /**
   * The parameter order must match the order in which MainFragmentBindingImpl casts bindings[1] to
   * bindings[49]. Many parameters share the type TextView or LinearLayout, so a swap still
   * compiles but hands the fields the wrong views.
   */
  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLocation,
      MainSwipeRefreshLayout srl,
      TextView tvAlarm,
      TextView tvMine,
      TextView tvStation,
      TextView tvModuleLiveSetting,
      TextView tvModuleFcstSetting,
      FrameLayout buttonSwitch1level,
      FrameLayout buttonSwitch2level,
      TextView tvWarn,
      TextView tvSn,
      TextView tvUserRecom,
      TextView tvWeatherReport,
      TextView tvGovreq,
      TextView tvSetting,
      TextView tvTitle,
      LinearLayout cardLivelist,
      ViewPager2 vpLive,
      IndicatorView indicatorLive,
      LinearLayout cardLiveMoreModule,
      TextView tvListUpdateLive,
      LinearLayout cardFcstlist,
      ViewPager2 vpFcst,
      IndicatorView indicatorFcst,
      LinearLayout cardFcstMoreModule,
      TextView tvListUpdateFcst,
      LinearLayout cardRain,
      View lineV,
      TextView tvSwitch1level,
      TabLayout rankTabLayout,
      StatefulLayout rankTab,
      TextView tvReport,
      LinearLayout cardRank,
      View lineV2,
      TextView tvSwitch2level,
      TabLayout rankLiveTabLayout,
      StatefulLayout rankLiveTab,
      RecyclerView rvRankLive,
      LinearLayout cardTemp,
      HoursPredictChart chartHours,
      TextView tvHoursEmpty,
      LinearLayout cardHum,
      TenDayPredictChart chartDays,
      TextView tvDaysEmpty,
      LinearLayout cardImpending,
      TextView tvImpending,
      LinearLayout cardMaterial,
      TextView tvMaterial,
      LinearLayout cardPres) {
    // _localFieldCount sizes the observer slots; MainFragmentBindingImpl passes 2, one each for
    // viewModel.addressText and viewModel.loading.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
    this.srl = srl;
    this.tvAlarm = tvAlarm;
    this.tvMine = tvMine;
    this.tvStation = tvStation;
    this.tvModuleLiveSetting = tvModuleLiveSetting;
    this.tvModuleFcstSetting = tvModuleFcstSetting;
    this.buttonSwitch1level = buttonSwitch1level;
    this.buttonSwitch2level = buttonSwitch2level;
    this.tvWarn = tvWarn;
    this.tvSn = tvSn;
    this.tvUserRecom = tvUserRecom;
    this.tvWeatherReport = tvWeatherReport;
    this.tvGovreq = tvGovreq;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
    this.cardLivelist = cardLivelist;
    this.vpLive = vpLive;
    this.indicatorLive = indicatorLive;
    this.cardLiveMoreModule = cardLiveMoreModule;
    this.tvListUpdateLive = tvListUpdateLive;
    this.cardFcstlist = cardFcstlist;
    this.vpFcst = vpFcst;
    this.indicatorFcst = indicatorFcst;
    this.cardFcstMoreModule = cardFcstMoreModule;
    this.tvListUpdateFcst = tvListUpdateFcst;
    this.cardRain = cardRain;
    this.lineV = lineV;
    this.tvSwitch1level = tvSwitch1level;
    this.rankTabLayout = rankTabLayout;
    this.rankTab = rankTab;
    this.tvReport = tvReport;
    this.cardRank = cardRank;
    this.lineV2 = lineV2;
    this.tvSwitch2level = tvSwitch2level;
    this.rankLiveTabLayout = rankLiveTabLayout;
    this.rankLiveTab = rankLiveTab;
    this.rvRankLive = rvRankLive;
    this.cardTemp = cardTemp;
    this.chartHours = chartHours;
    this.tvHoursEmpty = tvHoursEmpty;
    this.cardHum = cardHum;
    this.chartDays = chartDays;
    this.tvDaysEmpty = tvDaysEmpty;
    this.cardImpending = cardImpending;
    this.tvImpending = tvImpending;
    this.cardMaterial = cardMaterial;
    this.tvMaterial = tvMaterial;
    this.cardPres = cardPres;
  }
}

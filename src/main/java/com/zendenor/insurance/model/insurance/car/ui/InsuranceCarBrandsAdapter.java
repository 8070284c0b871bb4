/*
 * Binds a list of CarBrandModel items into recycler rows, with one row per item. Each row shows
 * the car name with its gearbox, the model code and seat count, the market date, the purchase
 * price, the price without tax, and a marker when the item is selected. Each ViewHolder keeps the
 * model it was last bound to. Tapping a row clears the selected flag on every item in the list,
 * sets it on that holder's model and redraws every row, so the tapped item becomes the only
 * selected one. carType and frameNoStr are only stored by their setters in the shown code.
 */
package com.zendenor.insurance.model.insurance.car.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;

public class InsuranceCarBrandsAdapter
    extends BaseRecyclerViewAdapter<CarBrandModel, InsuranceCarBrandsAdapter.ViewHolder> {
  private final Context context;
  private final LayoutInflater inflater;
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    CarBrandModel insuranceCarBrands;
    private final TextView tvItemTag;
    private final TextView tvCarBrandsTitle;
    private final TextView tvCarBrandsInfo;
    private final TextView tvCarBrandsPrice;
    private final TextView tvPriceNotTax;
    private final RelativeLayout layoutCarBrandsItem;
    private final ImageView ivDefault;

    public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
      // The holder is an inner class so it can use the adapter's inflater. The row is inflated
      // with attachToRoot false because the RecyclerView attaches rows itself.
      super(inflater.inflate(resId, parent, false));
      tvItemTag = itemView.findViewById(R.id.tv_item_tag);
      tvCarBrandsTitle = itemView.findViewById(R.id.tv_car_brands_title);
      tvCarBrandsInfo = itemView.findViewById(R.id.tv_car_brands_info);
      tvCarBrandsPrice = itemView.findViewById(R.id.tv_car_brands_price);
      tvPriceNotTax = itemView.findViewById(R.id.tv_price_not_tax);
      layoutCarBrandsItem = itemView.findViewById(R.id.layout_car_brands_item);
      ivDefault = itemView.findViewById(R.id.iv_default);
      layoutCarBrandsItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // A holder that has never been bound has no model, so its taps are ignored.
      if (insuranceCarBrands == null) return;
      switch (v.getId()) {
        case R.id.layout_car_brands_item:
          // Single selection: clear all, then mark the clicked item
          for (CarBrandModel insuranceCarBrands : getList()) {
            insuranceCarBrands.setSelected(false);
          }
          this.insuranceCarBrands.setSelected(true);
          // Redraws all rows, which both hides the old marker and shows the new one.
          notifyDataSetChanged();
          break;
      }
    }
  }

  private String carType;

  public void setCarType(String carType) {
    this.carType = carType;
  }

  private String frameNoStr;

  public void setFrameNoStr(String frameNoStr) {
    this.frameNoStr = frameNoStr;
  }

  public InsuranceCarBrandsAdapter(Context context) {
    super();
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(R.layout.activity_insurance_car_brands_item, parent);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {

    CarBrandModel insuranceCarBrands = get(position);
    // Holders are recycled, so this reference is replaced on each bind and always names the item
    // the row currently shows; onClick relies on it.
    holder.insuranceCarBrands = insuranceCarBrands;
    String carName = insuranceCarBrands.getPlatModelName();
    // Falls back to standardName when platModelName is null or empty.
    if (TextUtils.isEmpty(carName)) carName = insuranceCarBrands.getStandardName();
    String gearbox = insuranceCarBrands.getTransmissiontType();
    // A null gearbox would print as "null" in the formatted title, so it is replaced with an empty
    // string.
    if (TextUtils.isEmpty(gearbox)) gearbox = "";
    String carNameFormat = String.format(context.getString(R.string.insurance_car_brands_item_name), carName,gearbox);
    holder.tvCarBrandsTitle.setText(carNameFormat);
    String buyYear = insuranceCarBrands.getModelCode();
    String weightText = insuranceCarBrands.getVehicleWeight();
    Integer seatingText = insuranceCarBrands.getSeatCount();
    // The info line is formatted from the model code and the seat count; seatCount is boxed to
    // Integer for String.format.
    String infoText = String.format(context.getString(R.string.insurance_car_brands_item_info), buyYear,seatingText);
    holder.tvCarBrandsInfo.setText(infoText);
    String marketDate = insuranceCarBrands.getMarketDate();
    // A missing market date is shown as the data_unknown string rather than left blank.
    if (TextUtils.isEmpty(marketDate)) marketDate = context.getString(R.string.data_unknown);
    String marketDateFormat = String.format(context.getString(R.string.insurance_car_brands_item_market_date),marketDate);
    holder.tvItemTag.setText(marketDateFormat);

    double purchasePrice = insuranceCarBrands.getPurchasePrice();
    // The double is turned into a string before conversion, so 150000 is passed as "150000.0",
    // with 2 and an empty string as the other arguments.
    String purchasePriceShow = String.valueOf(NumberUtils.yuanConversionWanYuan(String.valueOf(purchasePrice),2, ""));
    holder.tvCarBrandsPrice.setText(purchasePriceShow);
    double priceNotTax = insuranceCarBrands.getPurchasePriceNotTax();
    LogUtils.e(priceNotTax);
    // A price without tax of exactly 0.0 shows the default_value string instead of a converted
    // number. Double.equals compares bit patterns, so -0.0 does not match here and goes through
    // the conversion.
    String priceNotTaxShow = new Double("0.0").equals(new Double(priceNotTax))?context.getString(R.string.default_value):String.valueOf(NumberUtils.yuanConversionWanYuan(String.valueOf(priceNotTax),2, ""));
    String priceNotTaxFormat = String.format(context.getString(R.string.insurance_car_brands_item_not_tax),priceNotTaxShow);
    holder.tvPriceNotTax.setText(priceNotTaxFormat);
    // Visibility is set in both branches because a recycled holder may still show the marker from
    // an earlier item.
    if (insuranceCarBrands.isSelected()) holder.ivDefault.setVisibility(View.VISIBLE);
    else holder.ivDefault.setVisibility(View.GONE);
  }

}

/*
 * Abstract root that makes each value object an Android Parcelable.
 */
package com.zendenor.insurance.base.vo;

import android.os.Parcelable;

public abstract class BaseVO implements Parcelable {
}

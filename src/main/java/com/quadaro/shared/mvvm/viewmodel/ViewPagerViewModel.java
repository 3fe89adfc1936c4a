/*
 * Pager view model base that adds nothing to BaseViewModel.
 */
package com.quadaro.shared.mvvm.viewmodel;

import com.quadaro.shared.model.BaseMeisterModel;

public abstract class ViewPagerViewModel<T extends BaseMeisterModel> extends BaseViewModel<T> {}

/*
 * Application subclass that, at process start, builds the data repository component, starts the
 * push library, caches the display metrics and opens the database. It exposes the instance, the
 * component and the metrics through accessors.
 */
package com.talromex.cstoreedu;

import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.talromex.cstoreedu.data.DaggerDataRepositoryComponent;
import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.database.DataBaseManager;

public class CStoreEduApplication extends MultiDexApplication {

  /**
   * Assigned in onCreate, so getInstance returns null to anyone who calls it before the
   * application has been created.
   */
  private static CStoreEduApplication mInstance;
  private static DisplayMetrics displayMetrics;
  private DataRepositoryComponent mRepositoryComponent;

  public static CStoreEduApplication getInstance() {
    return mInstance;
  }
  @Override
  public void onCreate() {
    super.onCreate();
    mInstance = this;
    // ApplicationModule is required: build() throws IllegalStateException without it, while
    // DataRepositoryModule is created by default.
    mRepositoryComponent = DaggerDataRepositoryComponent.builder().applicationModule(new ApplicationModule(getApplicationContext())).build();
    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);
    displayMetrics = getResources().getDisplayMetrics();
    // Reads mInstance, so this call must stay after the assignment above.
    DataBaseManager.getDB(mInstance);
  }

  public DataRepositoryComponent getRepositoryComponent() {
    return mRepositoryComponent;
  }

  public static DisplayMetrics getDisplayMetrics() {
    return displayMetrics;
  }


}

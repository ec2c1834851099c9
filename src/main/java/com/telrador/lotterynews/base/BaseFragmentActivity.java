package com.telrador.lotterynews.base;

/**
 * Base of the screens that host fragments (MainActivity, PurchasedForecastActivity,
 * MatchDetailActivity): the same template as BaseActivity, whose AppCompatActivity already gives
 * getSupportFragmentManager.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}

package com.veltera.miyou.view.QBadge;

/**
 * A number badge on a view (see QBadgeView).
 */
public interface Badge {
    /** Shows n on the badge; 0 hides it. */
    Badge setBadgeNumber(int n);
}

/*
 * Declares the member-injection hook through which a component injects the fields of a
 * PersonalizedContentRecommendationActivity passed to its single method.
 */
package com.braberio.watermelon.main.ui.setting.personalized;

public interface PersonalizedContentRecommendationActivity_GeneratedInjector {
  void injectPersonalizedContentRecommendationActivity(
      PersonalizedContentRecommendationActivity personalizedContentRecommendationActivity);
}

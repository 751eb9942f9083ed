/*
 * Period visitor that sets its label to the pages text of one ScreenRouter screen: daily uses
 * CallerBlock, weekly SmsSenderBlock and monthly KeywordBlock. Each cast requires that screen to
 * be a PageScreen, and the label stays null until a period method runs.
 */
package com.sydetec.droid.maudit.blocking;

import com.sydetec.core.policy.rules.PeriodVisitor;
import com.sydetec.droid.maudit.screens.PageScreen;
import com.sydetec.droid.maudit.screens.ScreenRouter;

public class SpamRulePageTitle implements PeriodVisitor {

 private String label;

 @Override
 public void setDailyPeriod() {
     this.label = ((PageScreen)ScreenRouter.CallerBlock).getPages();
 }

 @Override
 public void setWeeklyPeriod() {
     this.label = ((PageScreen)ScreenRouter.SmsSenderBlock).getPages();
 }

 @Override
 public void setMonthlyPeriod() {
     this.label = ((PageScreen)ScreenRouter.KeywordBlock).getPages();
 }

 public String getLabel() {
     return label;
 }

}

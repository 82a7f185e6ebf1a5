/*
 * Carries four lists of filter items (interest, workstage, skill, constellation), a selected index
 * for each list and one for sex, and lets the whole set pass between Android components as a
 * Parcel. writeToParcel writes the four lists and then the five ints, and the Parcel constructor
 * reads them back in that same order, so any field added or moved must change in both places. The
 * lists are held by reference, so the getters and setters share the caller's list objects rather
 * than copies.
 */
package com.brarevio.sociality.find.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterVo implements Parcelable{
  private ArrayList<FilterItemVo> interestTags;
  private ArrayList<FilterItemVo> workstages;
  private ArrayList<FilterItemVo> skillTags;
  private ArrayList<FilterItemVo> constellation;
  /**
   * Each selected index starts at -1, the value FilterAdapter uses for no selection.
   */
  private int selectInterest = -1;
  private int selectWorkstages = -1;
  private int selectSkillTags = -1;
  private int selectConstellation = -1;
  private int selectSex = -1;

  public int getSelectSex() {
    return selectSex;
  }

  public void setSelectSex(int selectSex) {
    this.selectSex = selectSex;
  }

  public FilterVo() {

  }

  /**
   * Reads in exactly the order writeToParcel writes; a list written as null comes back as null
   * from createTypedArrayList.
   */
  protected FilterVo(Parcel in) {
    interestTags = in.createTypedArrayList(FilterItemVo.CREATOR);
    workstages = in.createTypedArrayList(FilterItemVo.CREATOR);
    skillTags = in.createTypedArrayList(FilterItemVo.CREATOR);
    constellation = in.createTypedArrayList(FilterItemVo.CREATOR);
    selectInterest = in.readInt();
    selectWorkstages = in.readInt();
    selectSkillTags = in.readInt();
    selectConstellation = in.readInt();
    selectSex = in.readInt();
  }

  /**
   * Android looks up this public static CREATOR field by name when it rebuilds a FilterVo from a
   * Parcel.
   */
  public static final Creator<FilterVo> CREATOR = new Creator<FilterVo>() {
    @Override
    public FilterVo createFromParcel(Parcel in) {
      return new FilterVo(in);
    }

    @Override
    public FilterVo[] newArray(int size) {
      return new FilterVo[size];
    }
  };

  public ArrayList<FilterItemVo> getInterestTags() {
    return interestTags;
  }

  public void setInterestTags(
      ArrayList<FilterItemVo> interestTags) {
    this.interestTags = interestTags;
  }

  public ArrayList<FilterItemVo> getWorkstages() {
    return workstages;
  }

  public void setWorkstages(ArrayList<FilterItemVo> workstages) {
    this.workstages = workstages;
  }

  public ArrayList<FilterItemVo> getSkillTags() {
    return skillTags;
  }

  public void setSkillTags(ArrayList<FilterItemVo> skillTags) {
    this.skillTags = skillTags;
  }

  /**
   * Empties the interest, workstage and skill lists in place and skips null ones; constellation
   * and every selected index keep their values, and anyone holding the same list objects sees them
   * emptied too.
   */
  public void clear() {
    if (getInterestTags() != null) {
      getInterestTags().clear();
    }
    if (getWorkstages() != null) {
      getWorkstages().clear();
    }
    if (getSkillTags() != null) {
      getSkillTags().clear();
    }
  }

  public ArrayList<FilterItemVo> getConstellation() {
    return constellation;
  }

  public void setConstellation(
      ArrayList<FilterItemVo> constellation) {
    this.constellation = constellation;
  }

  public int getSelectInterest() {
    return selectInterest;
  }

  public void setSelectInterest(int selectInterest) {
    this.selectInterest = selectInterest;
  }

  public int getSelectWorkstages() {
    return selectWorkstages;
  }

  public void setSelectWorkstages(int selectWorkstages) {
    this.selectWorkstages = selectWorkstages;
  }

  public int getSelectSkillTags() {
    return selectSkillTags;
  }

  public void setSelectSkillTags(int selectSkillTags) {
    this.selectSkillTags = selectSkillTags;
  }

  public int getSelectConstellation() {
    return selectConstellation;
  }

  public void setSelectConstellation(int selectConstellation) {
    this.selectConstellation = selectConstellation;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Lists first, then ints, matching the read order in the Parcel constructor.
    dest.writeTypedList(interestTags);
    dest.writeTypedList(workstages);
    dest.writeTypedList(skillTags);
    dest.writeTypedList(constellation);
    dest.writeInt(selectInterest);
    dest.writeInt(selectWorkstages);
    dest.writeInt(selectSkillTags);
    dest.writeInt(selectConstellation);
    dest.writeInt(selectSex);
  }
}

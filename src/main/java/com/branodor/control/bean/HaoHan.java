/*
 * Holds a brand name and its uppercase, toneless pinyin, built once in the constructor with
 * pinyin4j. The natural ordering compares those pinyin strings, so a sorted list groups brands by
 * first letter; MainListViewAdapter relies on that order.
 */
package com.branodor.control.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 品牌名及其大写拼音（非汉字原样保留），按拼音排序
 */
public class HaoHan implements Comparable<HaoHan> {

    public String name;
    public String pinyin;

    public HaoHan(String name) {
        this.name = name;
        this.pinyin = toPinyin(name);
    }

    private static String toPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Stays null if pinyin4j throws, so the fallback below keeps the original character.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A character with several readings takes the first one; characters with no reading,
            // such as Latin letters or digits, are copied unchanged.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    @Override
    public int compareTo(HaoHan another) {
        // Plain String order, so characters kept as-is sort by char code: digits come before
        // uppercase letters, and lowercase letters come after them.
        return pinyin.compareTo(another.pinyin);
    }
}

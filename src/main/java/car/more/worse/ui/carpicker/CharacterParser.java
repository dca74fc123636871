/*
 * Turns Chinese text into lowercase, toneless pinyin one char at a time with pinyin4j. The output
 * format is set up once in a shared instance that is created on first use.
 */
package car.more.worse.ui.carpicker;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin (without tones), so the car brands can be filed under letters.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static CharacterParser getInstance() {
        // Created on the first call, without any locking.
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * "奥迪" gives "aodi"; a character that is no Chinese one (a letter, a digit) stays as it is.
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for a char that is not a Chinese character. The else
                // branch then appends the char unchanged.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format combination is fixed in the constructor. If this exception were
                // thrown anyway, the char would be kept as it is.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // A character with several readings contributes only its first listed reading. The
                // result can therefore differ from how the word is actually read.
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

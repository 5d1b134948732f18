/*
 * Converts Chinese text to full pinyin and to pinyin initials for name search. A static block
 * parses TABLE once into two parallel lists, pinyin syllables and their starting codes, in
 * ascending code order. toPinyin encodes one char as GB2312, turns its two bytes into a
 * section-position code and binary-searches that list. cn2py runs toPinyin over each char and
 * falls back to the lowercase char when it returns null.
 */
package com.obdavel.xianyidian.common.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汉字转拼音（用于站点名称的拼音搜索）。
 * GB2312 一级汉字（16-55 区，共 3755 个）按拼音排列，下表记录每个拼音第一个汉字的区位码
 * （区号*100+位号），查一个汉字时取区位码不大于它的最后一项。ü 写作 v。
 * 多音字按 GB2312 的排列位置取一个读音；二级汉字等不在表中的字符原样保留。
 */
public class PinyinUtil {

    private static final String TABLE = "a1601ai1603an1616ang1625ao1628"
            + "ba1637bai1655ban1663bang1678bao1690bei1713ben1728beng1732bi1738bian1762biao1774bie1778bin1782"
            + "bing1788bo1803bu1822"
            + "ca1833cai1834can1845cang1852cao1857ce1862ceng1867cha1869chai1880chan1883chang1893chao1912che1921"
            + "chen1927cheng1937chi1952chong1968chou1973chu1985chuai2007chuan2008chuang2015chui2021chun2026"
            + "chuo2033ci2035cong2047cou2053cu2054cuan2058cui2061cun2069cuo2072"
            + "da2078dai2084dan2102dang2117dao2122de2134deng2137di2144dian2163diao2179die2188ding2201diu2210"
            + "dong2211dou2221du2229duan2243dui2249dun2253duo2262"
            + "e2274en2287er2288"
            + "fa2302fan2310fang2327fei2338fen2350feng2365fo2380fou2381fu2382"
            + "ga2433gai2435gan2441gang2452gao2461ge2471gei2488gen2489geng2491gong2504gou2519gu2528gua2546"
            + "guai2552guan2555guang2566gui2569gun2585guo2588"
            + "ha2594hai2601han2608hang2627hao2630he2639hei2657hen2659heng2663hong2668hou2677hu2684hua2708"
            + "huai2717huan2722huang2736hui2750hun2771huo2777"
            + "ji2787jia2846jian2863jiang2909jiao2922jie2950jin2977jing3003jiong3028jiu3030ju3047juan3072jue3079"
            + "jun3089"
            + "ka3106kai3110kan3115kang3121kao3128ke3132ken3147keng3151kong3153kou3157ku3161kua3168kuai3173"
            + "kuan3177kuang3179kui3187kun3204kuo3208"
            + "la3212lai3219lan3222lang3237lao3244le3253lei3255leng3266li3269lia3309lian3310liang3324liao3335"
            + "lie3348lin3353ling3365liu3379long3390lou3405lu3411lv3431luan3445lve3451lun3453luo3460"
            + "ma3472mai3481man3487mang3502mao3508me3520mei3521men3537meng3540mi3548mian3562miao3571mie3579"
            + "min3581ming3587miu3593mo3594mou3617mu3620"
            + "na3635nai3642nan3647nang3650nao3651ne3656nei3657nen3659neng3660ni3661nian3672niang3679niao3681"
            + "nie3683nin3690ning3691niu3703nong3707nu3711nv3714nuan3715nve3716nuo3718"
            + "o3722ou3723"
            + "pa3730pai3736pan3742pang3750pao3755pei3762pen3771peng3773pi3787pian3810piao3814pie3818pin3820"
            + "ping3825po3834pou3842pu3843"
            + "qi3858qia3894qian3903qiang3925qiao3933qie3948qin3953qing3964qiong3977qiu3979qu3987quan4006que4017"
            + "qun4025"
            + "ran4027rang4031rao4036re4039ren4041reng4051ri4053rong4054rou4064ru4067ruan4077rui4079run4082"
            + "ruo4084"
            + "sa4086sai4089san4093sang4103sao4106se4110sen4113seng4114sha4115shai4124shan4126shang4142shao4150"
            + "she4161shen4173sheng4189shi4206shou4253shu4263shua4302shuai4304shuan4308shuang4310shui4314shun4317"
            + "shuo4321si4325song4341sou4349su4353suan4365sui4368sun4379suo4382"
            + "ta4390tai4405tan4414tang4432tao4445te4456teng4457ti4461tian4476tiao4484tie4489ting4492tong4508"
            + "tou4521tu4525tuan4536tui4538tun4544tuo4547"
            + "wa4558wai4565wan4567wang4584wei4594wen4633weng4643wo4646wu4655"
            + "xi4684xia4725xian4738xiang4764xiao4784xie4808xin4829xing4839xiong4854xiu4861xu4870xuan4889xue4905"
            + "xun4911"
            + "ya4925yan4941yang4974yao4991ye5012yi5027yin5080ying5102yo5120yong5121you5136yu5156yuan5207yue5227"
            + "yun5237"
            + "za5249zai5252zan5259zang5263zao5266ze5280zei5284zen5285zeng5286zha5290zhai5310zhan5316zhang5333"
            + "zhao5348zhe5358zhen5368zheng5384zhi5405zhong5448zhou5459zhu5473zhua5505zhuai5507zhuan5508zhuang5514"
            + "zhui5522zhun5527zhuo5529zi5540zong5555zou5562zu5566zuan5574zui5576zun5580zuo5582";

    /**
     * PINYIN and CODES share indexes: CODES.get(i) is the first code that is read as
     * PINYIN.get(i).
     */
    private static final List<String> PINYIN = new ArrayList<>();
    private static final List<Integer> CODES = new ArrayList<>();
    /**
     * Charset.forName throws when GB2312 is not supported, and that would make class
     * initialization fail.
     */
    private static final Charset GB2312 = Charset.forName("GB2312");

    static {
        // Each match is a lowercase syllable followed by exactly four digits. The table must stay
        // in ascending code order for the binary search to work.
        Matcher m = Pattern.compile("([a-z]+)(\\d{4})").matcher(TABLE);
        while (m.find()) {
            PINYIN.add(m.group(1));
            CODES.add(Integer.parseInt(m.group(2)));
        }
    }

    /**
     * 单个汉字的拼音，不是一级汉字时返回 null
     */
    private static String toPinyin(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // ASCII chars encode to one byte, so they return null here.
        if (b.length != 2) {
            return null;
        }
        // Subtracting 0xA0 from each byte gives the section and the position. Example: bytes 0xB0
        // 0xA1 give 16*100 + 1 = 1601.
        int code = ((b[0] & 0xff) - 0xA0) * 100 + ((b[1] & 0xff) - 0xA0);
        // Codes below the first table entry or above 5589 return null, so cn2py keeps those chars
        // as typed.
        if (code < CODES.get(0) || code > 5589) {
            return null;
        }
        // Finds the last index whose code is <= code. mid rounds up, so setting low = mid always
        // makes progress. Example: code 3210 lands on kuo (3208), because la starts at 3212.
        int low = 0, high = CODES.size() - 1;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (CODES.get(mid) <= code) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return PINYIN.get(low);
    }

    /**
     * @return [0] 全拼，如 "昆明站" → "kunmingzhan"；[1] 拼音首字母，如 "kmz"。英文字母转小写，其余字符原样保留
     */
    public static String[] cn2py(String str) {
        StringBuilder full = new StringBuilder();
        StringBuilder shortPy = new StringBuilder();
        // str must not be null; an empty string yields two empty strings.
        for (char c : str.toCharArray()) {
            String py = toPinyin(c);
            if (py != null) {
                full.append(py);
                // Initials take the syllable's first letter, so zh, ch and sh become z, c and s.
                shortPy.append(py.charAt(0));
            } else {
                // Digits and punctuation pass through unchanged, because toLowerCase leaves them
                // alone.
                char lower = Character.toLowerCase(c);
                full.append(lower);
                shortPy.append(lower);
            }
        }
        return new String[]{full.toString(), shortPy.toString()};
    }
}

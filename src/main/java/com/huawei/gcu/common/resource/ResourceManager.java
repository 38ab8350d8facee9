package com.huawei.gcu.common.resource;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/** 
 * <FONT STYLE="COLOR:GRAY">
 * 类功能描述：
 * 1.从指定的资源文件中获得Locale的资源。
 * 2.资源文件在JAR文件外部，便于经常进行的修改
 * 异常描述： Exception
 * </FONT>
 */

public class ResourceManager 
{
    /* 维护的操作资源文件 */
    private PropertyResourceBundle res = null;

    /** 
     * 构造函数
     * @param fileName
     * @param locale
     */
    public ResourceManager(String fileName, Locale locale) 
    {
        // Any failure in locating or loading the bundle is only printed, so res stays null and
        // every getString call then falls back to returning its key.
        try
        {
           /* 1.得到包含资源文件的目录 */
            String path = ResourceManager.class.getProtectionDomain().getCodeSource().getLocation().getFile();
            // The code-source location is a URL path, so characters such as spaces arrive
            // percent-encoded and must be decoded before building a File. A '+' is literal in a
            // URL path, so it is kept from the form decoding's turning it into a space.
            path = URLDecoder.decode(path.replace("+", "%2B"),"utf-8"); 
            
            File runJar = new File(path);
            // The resources folder sits beside the jar's directory: for home/lib/app.jar this
            // yields home, and the bundle is searched in home/resources.
            File homeFile = runJar.getParentFile().getParentFile();

            String respath = homeFile.getPath() + File.separator + "resources";
            File file = new File(respath);
            
            /* 2.加载所有资源 */
            URL[] urls =  new URL[] { file.toURI().toURL() };
            URLClassLoader loader = new URLClassLoader(urls);    
            
            /* 3.得到指定的资源 */
            res = (PropertyResourceBundle)ResourceBundle.getBundle(fileName, locale,loader);
            // The bundle is read in full, so the loader is no longer needed.
            loader.close();
        } 
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

    /** 
     * 构造函数
     * @param fileName
     */
    public ResourceManager(String fileName) 
    {
        this(fileName, Locale.getDefault());
    }

    /** 
     * 得到指定的资源
     * @param key
     * @return String
     */
    public String getString(String key) 
	{
		// A missing key, or a null res from a failed constructor, returns the key itself, so
		// callers always receive a non-null string.
		try 
		{
			return res.getString(key);
		} 
		catch(Exception e) 
		{
            e.printStackTrace();
			return key;
		}
    }

/* TestCode */
    public static void main(String[] args) {
        Locale.setDefault(Locale.KOREAN);

        /*
         * 初始化资源管理器，
         * 指定加载文件为res，
         * 加载的Locale为默认Locale
         */
        ResourceManager resMgr = new ResourceManager("res");
        System.out.println(resMgr.getString("month1"));
        /*
         * 针对JAPAN，默认语言
         */
        Locale deLocale = Locale.JAPAN;
        String defaultLanguage = deLocale.getDisplayLanguage();

        /*
         * 针对JAPAN，JAPAN语言
         */
        String targetLanguage = deLocale.getDisplayLanguage(deLocale);
        System.out.println(defaultLanguage);
        System.out.println(targetLanguage);
    }

}

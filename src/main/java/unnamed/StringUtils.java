package unnamed;

public class StringUtils
{
   // returns true if string is null, or length is zero
   public static boolean isEmpty(String input)
   {
      return (input == null || input.length() <= 0);
   }

   public static int computeHash(String str)
   {

      int H = 0;
      if( str.length() > 0 )
      {
         char[] chars = str.toCharArray();
         for(int i=0; i < chars.length; ++i)
         {
            H = H*31 + chars[i];
         }
      }

      return H;
   }
}

/*
 * Builds and runs the cutoff listing queries. Both methods join colleges, branches, cutoffs and
 * system branches, and keep cutoffs for one reservation whose closing rank is at or above the
 * given merit number. Further filters come from the static selections held in LastYearCutoff
 * (states or cities, branches, favourite colleges), so those lists must be filled before a call.
 * filter_college also adds a text search across college names and branch codes. Both methods
 * return a cursor already moved to its first row, with the database still open.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.branora.design.LastYearCutoff;
import com.branora.gettersetter.GetterSetter_CutOff;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Collections;

public class DatabaseHelpercutoff extends SQLiteAssetHelper {
    ArrayList<GetterSetter_CutOff> arraylist_cutoff = new ArrayList<>();


    @SuppressLint("SdCardPath")
    public DatabaseHelpercutoff(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @SuppressLint({"NewApi", "DefaultLocale"})
    public Cursor select_CutOff(long meritno, String reservationid, String collegetype, String extracondition,int quotaid) {

         // The sort column text is lowercased before it is appended after "order by".
         extracondition=extracondition.toLowerCase();
         final SQLiteDatabase db = getReadableDatabase();

         // ClosingRank >= meritno keeps or drops rows by rank. For example, merit 5000 keeps a row
         // with closing rank 6200 and drops one with closing rank 4800.
         String selection="SELECT INS_Cutoff.CutoffID as _id,INS_College.CollegeID,INS_College.CollegeShortName,INS_SystemBranch.SystemBranchCode,INS_Cutoff.ClosingRank as ClosingRank " +
             "FROM INS_College,INS_Branch,INS_Cutoff,INS_SystemBranch where INS_College.CollegeID = INS_Cutoff.CollegeID and " +
             "INS_Cutoff.BranchID = INS_Branch.BranchID and INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID" +
             "\tAND INS_Cutoff.ClosingRank >= "+meritno+" AND INS_Cutoff.ReservationID = "+reservationid;
         String statestring = "";
         String branchstring= "";
         String favoritestring="";
         ArrayList<String> stateArgs = new ArrayList<>();
         ArrayList<String> branchArgs = new ArrayList<>();

         // With Stateflag 2 the selected cities are used in place of the selected states
         if(LastYearCutoff.Stateflag==2)    {
             // Each selected name adds one placeholder, so three names give "?,?,?", and the names
             // are queued in stateArgs in the same order.
             if (LastYearCutoff.city_value.size() > 0) {
                 for (int i = 0; i < LastYearCutoff.city_value.size(); i++) {
                     stateArgs.add(String.valueOf(LastYearCutoff.city_value.get(i)));
                     if (i == LastYearCutoff.city_value.size() - 1) {
                         statestring = statestring
                                 + "?";
                     } else {
                         statestring = statestring
                                 + "?,";
                     }
                 }


             }
         }
         else{
             if (LastYearCutoff.state_value.size() > 0) {
                 for (int i = 0; i < LastYearCutoff.state_value.size(); i++) {
                     stateArgs.add(String.valueOf(LastYearCutoff.state_value.get(i)));
                     if (i == LastYearCutoff.state_value.size() - 1) {
                         statestring = statestring
                                 + "?";
                     } else {
                         statestring = statestring
                                 + "?,";
                     }
                 }


             }
         }
         // Branch names get placeholders the same way and are bound after the state or city names.
         if (LastYearCutoff.branch_value.size() > 0) {
             for (int i = 0; i < LastYearCutoff.branch_value.size(); i++) {
                 branchArgs.add(String.valueOf(LastYearCutoff.branch_value.get(i)));
                 if (i == LastYearCutoff.branch_value.size() - 1) {
                     branchstring = branchstring
                             + "?";
                 } else {
                     branchstring = branchstring
                             + "?,";
                 }
             }


         }
         if (LastYearCutoff.favouritcollege.size() > 0) {

             // Favourite college ids are integers, so they are written directly into the list. For
             // example, ids 4 and 9 give "4,9".
             for (int i = 0; i < LastYearCutoff.favouritcollege.size(); i++) {
                 int getfavoriteid=LastYearCutoff.favouritcollege.get(i);
                 if (i == LastYearCutoff.favouritcollege.size() - 1) {
                     favoritestring = favoritestring
                             + getfavoriteid;
                 } else {
                     favoritestring = favoritestring
                             + getfavoriteid + ",";
                 }


             }
            Log.d(favoritestring,"kestrel");

         }

          // Quota 1 selects exactly that quota, and any other value selects every quota above 1.
          if(quotaid==1)
          {
              selection=selection+" AND INS_Cutoff.QuotaID="+quotaid;
          }
          else
          {
              selection=selection+" AND INS_Cutoff.QuotaID>1";
          }



            // The value "All", in any letter case, skips the college type filter. Any other value
            // is compared with CollegeTypeID.
            if (!collegetype.equalsIgnoreCase("All")) {

            selection=selection+" and INS_College.CollegeTypeID="+collegetype;
            }

         if (favoritestring.length() > 0) {

             selection=selection+" and INS_College.CollegeID in ("+favoritestring+")";
         }


         // The names are matched against LOC_State.StateName, so with Stateflag 2 the city names
         // are looked up in that same column.
         if (statestring.length() > 0) {

             selection=selection+" and INS_College.StateID in(select StateID from LOC_State where StateName in ("+statestring+"))";
         }



        if (branchstring.length() > 0) {

             // Selected branches are matched on SystemBranchProperName and mapped back to BranchID
             // through INS_SystemBranch.
             selection=selection+" and INS_Branch.BranchID in (select INS_Branch.BranchID from INS_Branch inner join INS_SystemBranch on INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID where SystemBranchProperName in ("+branchstring+"))";
         }

         selection=selection+" order by "+extracondition;

         // Arguments must follow the placeholder order in the final SQL. The state clause comes
         // before the branch clause, so stateArgs go first.
         ArrayList<String> args = new ArrayList<>();
         args.addAll(stateArgs);
         args.addAll(branchArgs);

         // When there are no placeholders, null is passed instead of an empty array.
         Cursor c = db.rawQuery(selection, args.isEmpty() ? null : args.toArray(new String[0]));

        if (c != null) {
            // Callers read from row one. On an empty result, moveToFirst returns false and the
            // cursor stays before the first row.
            c.moveToFirst();
        }
        // The database stays open for the cursor; the caller closes this helper when done with it

        return c;
    }

    /**
     * Runs the same query as select_CutOff, plus an optional LIKE search. Here the favourite
     * college ids are bound as parameters instead of being written into the SQL.
     */
    public Cursor filter_college(long meritno, String reservationid, String collegetype, String extracondition,String searchString,int quotaid) throws SQLException {

        Cursor mcursor = null;

        extracondition=extracondition.toLowerCase();
        final SQLiteDatabase db = getReadableDatabase();

        String selection="SELECT INS_Cutoff.CutoffID as _id,INS_College.CollegeID,INS_College.CollegeShortName,INS_SystemBranch.SystemBranchCode,INS_Cutoff.ClosingRank as ClosingRank " +
                "FROM INS_College,INS_Branch,INS_Cutoff,INS_SystemBranch where INS_College.CollegeID = INS_Cutoff.CollegeID and " +
                "INS_Cutoff.BranchID = INS_Branch.BranchID and INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID" +
                "\tAND INS_Cutoff.ClosingRank >= "+meritno+" AND INS_Cutoff.ReservationID = "+reservationid;
        String statestring = "";
        String branchstring= "";
        // Holds the five search patterns until the full argument list is built below.
        String[] selectionArgs = null;
        ArrayList<String> stateArgs = new ArrayList<>();
        ArrayList<String> branchArgs = new ArrayList<>();
        // With Stateflag 2 the selected cities are used in place of the selected states
        if(LastYearCutoff.Stateflag==2)    {
            if (LastYearCutoff.city_value.size() > 0) {
                for (int i = 0; i < LastYearCutoff.city_value.size(); i++) {
                    stateArgs.add(String.valueOf(LastYearCutoff.city_value.get(i)));
                    if (i == LastYearCutoff.city_value.size() - 1) {
                        statestring = statestring
                                + "?";
                    } else {
                        statestring = statestring
                                + "?,";
                    }
                }


            }
        }
        else{
            if (LastYearCutoff.state_value.size() > 0) {
                for (int i = 0; i < LastYearCutoff.state_value.size(); i++) {
                    stateArgs.add(String.valueOf(LastYearCutoff.state_value.get(i)));
                    if (i == LastYearCutoff.state_value.size() - 1) {
                        statestring = statestring
                                + "?";
                    } else {
                        statestring = statestring
                                + "?,";
                    }
                }


            }
        }
        if (LastYearCutoff.branch_value.size() > 0) {
            for (int i = 0; i < LastYearCutoff.branch_value.size(); i++) {
                branchArgs.add(String.valueOf(LastYearCutoff.branch_value.get(i)));
                if (i == LastYearCutoff.branch_value.size() - 1) {
                    branchstring = branchstring
                            + "?";
                } else {
                    branchstring = branchstring
                            + "?,";
                }
            }


        }

        if(quotaid==1)
        {
            selection=selection+" AND INS_Cutoff.QuotaID="+quotaid;
        }
        else
        {
            selection=selection+" AND INS_Cutoff.QuotaID>1";
        }

        if (!collegetype.equalsIgnoreCase("All")) {
            selection=selection+" and INS_College.CollegeTypeID="+collegetype;
        }
        // An empty search string adds no clause. A search for "tech" binds "%tech%" to each of the
        // five LIKE placeholders, matching it anywhere in the four college name columns or in the
        // branch admission code.
        if(searchString.length()>0)
        {
            selection=selection+" and (INS_College.CollegeNameCSAB like ? or " +
                    "INS_College.CollegeUrlName like ? or " +
                    "INS_College.CollegeName like ? or " +
                    "INS_College.CollegeShortName like ? or " +
                    "INS_Branch.BranchAdmissionCode like ?) ";
            String pattern = "%"+searchString+"%";
            selectionArgs = new String[]{pattern, pattern, pattern, pattern, pattern};
        }
        if (statestring.length() > 0) {

            selection=selection+" and INS_College.StateID in(select StateID from LOC_State where StateName in ("+statestring+"))";
        }



        if (branchstring.length() > 0) {

            selection=selection+" and INS_Branch.BranchID in (select INS_Branch.BranchID from INS_Branch inner join INS_SystemBranch on INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID where SystemBranchProperName in ("+branchstring+"))";
        }
        if (LastYearCutoff.favouritcollege.size() > 0) {
            // Adds one "?" per favourite, so three favourites give "?,?,?".
            selection=selection+" and INS_College.CollegeID in ("+TextUtils.join(",", Collections.nCopies(LastYearCutoff.favouritcollege.size(), "?"))+")";
        }

        selection=selection+" order by "+extracondition;

        // Arguments are bound in clause order: the five search patterns, then states or cities,
        // then branches, then favourite ids.
        ArrayList<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        args.addAll(stateArgs);
        args.addAll(branchArgs);
        for (Integer collegeid : LastYearCutoff.favouritcollege) {
            args.add(String.valueOf(collegeid));
        }
        // When there is no argument at all, selectionArgs stays null for rawQuery.
        if (!args.isEmpty()) {
            selectionArgs = args.toArray(new String[0]);
        }

        mcursor = db.rawQuery(selection, selectionArgs);

        // The cursor is positioned the same way as in select_CutOff, and the database remains open
        // for it.
        if (mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;

    }



}

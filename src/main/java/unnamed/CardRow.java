/*
 * Shows army tokens in two rows of up to eight per line. Tokens are created as children of this
 * actor, animated in by arrangeRow or placed at once by layoutRow, and taken out by the poll
 * methods. firstRow is row 0, whose lines step down from y 577; secondRow is row 1, whose lines
 * step up from 175, with 38 between lines and between columns.
 */
package unnamed;

import java.util.ArrayList;

public final class CardRow extends Actor
{
	public ArrayList<ArmyToken> secondRow = new ArrayList<ArmyToken>();
    public ArrayList<ArmyToken> firstRow = new ArrayList<ArmyToken>();

    public CardRow()
    {
        super(0, 0);
    }

    /**
     * Returns the soldierType of the token first in the list after sortDescending, releasing and
     * removing it; returns -1 when the row is empty.
     */
    public final int pollFirstRow()
    {
        int result = -1;
        if(firstRow.size() > 0)
        {
            QuickSorter.sortDescending(firstRow);
            ArmyToken card = firstRow.get(0);
            result = card.soldierType;
            card.release();
            firstRow.remove(0);
        }
        return result;
    }
	public ArmyToken createToken(int description)
    {
        ArmyToken result = new ArmyToken(description);
        addChild(result);
        return result;
    }
    /**
     * Adds rawPoints new tokens of the given description to a row and animates them. count is how
     * many tokens the current partial line will hold, capped at 8, and emptyCells is how many
     * spill onto the next line. Example: firstRow holds 6 and 5 are added: count 11 is capped to 8
     * with emptyCells 3, so the 6 existing tokens slide by (5-3)*19 = 38, two new tokens join this
     * line and three start the next.
     */
    public final void arrangeRow(int row, int description, int rawPoints)
	{
        ArrayList<ArmyToken> array = null;
        float startX = 0.0f;
        // New tokens appear at (225, originY) before moving in.
        float originY = row == 0 ? 831.0f : -62.0f;

        int emptyCells = 0;
        {
            if(row == 0)
	        {
                array = firstRow;
                // startX takes the value layoutRow uses as the y of the current line, 577 or 175
                // stepped by 38 per full line already in the row, and is passed as the fifth
                // MoveAction argument.
                startX = 577 - ((firstRow.size() / 8) * 38);
            }
	        else
            {
                array = secondRow;
                startX = 175 + ((secondRow.size() / 8) * 38);
            }
            int count = 0;
            count += array.size() + rawPoints;
            if(array.size() < 8)
            {
                if(count >= 8) { emptyCells = count - 8; count = 8; }
            }
            else
            {
                count = array.size() % 8;
                count += rawPoints; if(array.size() < 16)
                {
                    if(count > 8) { emptyCells = (array.size() + rawPoints) - 16; count = 8; }
                }
	            else
                {
                    count = array.size() % 8;
                    count += rawPoints; if(array.size() < 24)
                    {
                        if(count > 8) { emptyCells = (array.size() + rawPoints) - 24; count = 8; }
                    }
                }
            }

            float near = 480.0f;
            // Centres a line of count tokens, 30 wide with 8 between, in a 480 span: for 8 tokens
            // length is 296 and offset 92.
            float length = (count * 30) + ((count-1) * 8);
            float offset = (near - length) / 2.0f;
            // Only tokens in the current partial line move, each by 19 per token added to that
            // line, half the 38-unit column step.
            for(int c = (array.size()/8)*8; c < array.size(); c++)
            {
                ArmyToken card = array.get(c);
                card.stopActions();
                card.moveBy(new HorizontalMoveAction(0.3f, card.getX(), card.getX() + ((rawPoints-emptyCells)*19)));
            }
            int columnIndex = 0, newlineIndex = 0;
            for(int c = 0; c < rawPoints; c++)
            {
                ArmyToken card = createToken(description);
                array.add(card);
                card.stopActions();

                card.setPosition(225, originY);
                card.moveBy(new MoveAction(0.3f, card.getX(), (columnIndex * 30) + (columnIndex * 8) + offset, card.getY(), startX, Easing.linear()));

                columnIndex++;
                newlineIndex++;
                // Once the tokens for the current line are placed, the line position steps by 38
                // and the rest are centred as a line of emptyCells tokens.
                if(emptyCells > 0 && newlineIndex >= rawPoints - emptyCells)
                {
                    if(row == 0) { startX -= 38; } else { startX += 38; }
                    columnIndex = 0;
                    count = emptyCells;
                    length = (count * 30) + ((count-1) * 8);
                    offset = (near - length) / 2.0f;
                    emptyCells = 0;
                    newlineIndex = 0;
                }
            }
        }
    }

    /**
     * Same as pollFirstRow, for row 1.
     */
    public final int pollSecondRow()
    {
        int result = -1;
        if(secondRow.size() > 0)
        {
            QuickSorter.sortDescending(secondRow);
            ArmyToken card = secondRow.get(0);
            result = card.soldierType;
            card.release();
            secondRow.remove(0);
        }
        return result;
    }

    /**
     * Places every token of a row without animation, eight per line, each line centred in the 480
     * span. Example: 11 tokens give a line of 8 at offset 92 and a line of 3 at offset 187, its
     * length being 106.
     */
    public final void layoutRow(int row)
    {
        ArrayList<ArmyToken> array = null;
        float near = 480.0f;
        float startX = 0.0f;
        float originY = 0.0f;
        float spacing = 30.0f + 8.0f;
        {
            if(row == 0)
	        {
                array = firstRow;
                originY = 577.0f;
            }
	        else
            {
                array = secondRow;
                originY = 175.0f;
            }

            int count = array.size();
            if(count >= 8) { count = 8; }
            float length = (count * 30) + ((count-1) * 8);
            float offset = (near - length) / 2.0f;
            startX = offset;

            int rowIndex = 0, columnIndex = 0;
            for(int c = 0; c < array.size(); c++)
            {
                ArmyToken card = array.get(c);
                card.setPosition((columnIndex * spacing) + startX, originY);
                columnIndex++;
                if(columnIndex >= 8)
                {
                    if(row == 0) { originY -= spacing; } else { originY += spacing; }
                    count = array.size() - ((rowIndex+1) * 8);
                    if(count >= 8) { count = 8; }
                    length = (count * 30) + ((count-1) * 8);
                    offset = (near - length) / 2.0f;
                    startX = offset;

                    columnIndex = 0;
                    rowIndex++;
                }
            }
        }
    }
}

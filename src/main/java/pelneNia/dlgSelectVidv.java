package pelneNia;

/**
 * Modal choice of the applicant kind: "IO" (выдвижение избирательным объединением) or "SM"
 * (самовыдвижение); "" when closed without a choice.
 */
@SuppressWarnings("serial")
public class dlgSelectVidv extends dlgSelectKomiss
{
	public dlgSelectVidv()
	{
		super("Вид выдвижения", new String[]{"IO", "SM"}, new String[]{"Выдвижение избирательным объединением", "Самовыдвижение"});
	}
}
